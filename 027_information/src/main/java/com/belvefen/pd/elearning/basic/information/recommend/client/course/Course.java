/*
 * Carries the data of one course in mutable fields with paired getters and setters and no logic.
 * The nested CoursewareModel is held by reference, so its setter stores the caller's object and
 * its getter hands back that same object.
 */
package com.belvefen.pd.elearning.basic.information.recommend.client.course;

public class Course {
    private String courseID;
    private String courseName;
    private String coverImage;
    private Integer courseType;
    private Integer contentType;
    /**
     * The numeric fields use wrapper types, so each stays null until set, and a caller that
     * unboxes these getters without a check gets a NullPointerException.
     */
    private Integer userNum;
    /**
     * Duration and learning hours are separate fields of different types, Long and Double; nothing
     * here converts one into the other, so each must be set on its own.
     */
    private Long courseDuration;
    private Double courseLearningHour;
    private CoursewareModel courseware;

    public Integer getContentType() {
        return contentType;
    }

    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public Integer getCourseType() {
        return courseType;
    }

    public void setCourseType(Integer courseType) {
        this.courseType = courseType;
    }

    public Integer getUserNum() {
        return userNum;
    }

    public void setUserNum(Integer userNum) {
        this.userNum = userNum;
    }

    public String getCourseID() {
        return courseID;
    }

    public void setCourseID(String courseID) {
        this.courseID = courseID;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public CoursewareModel getCourseware() {
        return courseware;
    }

    public void setCourseware(CoursewareModel courseware) {
        this.courseware = courseware;
    }

    public Long getCourseDuration() {
        return courseDuration;
    }

    public void setCourseDuration(Long courseDuration) {
        this.courseDuration = courseDuration;
    }

    public Double getCourseLearningHour() {
        return courseLearningHour;
    }

    public void setCourseLearningHour(Double courseLearningHour) {
        this.courseLearningHour = courseLearningHour;
    }
}
