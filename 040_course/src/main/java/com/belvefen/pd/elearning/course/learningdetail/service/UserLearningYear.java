/*
 * Yearly learning total for one user on one course from one source. It is stored and read through
 * the DAO's add, update, get and list methods for learning years.
 */
package com.belvefen.pd.elearning.course.learningdetail.service;

public class UserLearningYear {
    
    /**
     * Row identifier, separate from the user, course, year and source values that
     * getUserLearningYear looks a row up by.
     */
    private String userLearningYearID;
    
    private String userID;
    
    private String courseID;
    
    private Integer year;
    
    private Long learningDuration;
    
    private String sourceID;
    
    /**
     * Double, unlike the Long learningDuration; the class does not relate the two.
     */
    private Double hour;
    
    public Double getHour() {
		return hour;
	}

	public void setHour(Double hour) {
		this.hour = hour;
	}

	public String getSourceID() {
		return sourceID;
	}

	public void setSourceID(String sourceID) {
		this.sourceID = sourceID;
	}

	public String getUserLearningYearID() {
        return userLearningYearID;
    }

    public void setUserLearningYearID(String userLearningYearID) {
        this.userLearningYearID = userLearningYearID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getCourseID() {
        return courseID;
    }

    public void setCourseID(String courseID) {
        this.courseID = courseID;
    }

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    /**
     * @return learningDuration
     */
    public Long getLearningDuration() {
        return learningDuration;
    }

    /**
     * @param learningDuration
     */
    
    public void setLearningDuration(Long learningDuration) {
        this.learningDuration = learningDuration;
    }

    
    

}
