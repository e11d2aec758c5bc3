/*
 * Holds five Double rates for one user in one class (lecture, homework, questionnaire, assessment
 * and live), together with an id, a userID and a classID.
 */
package com.belvefen.pd.elearning.classes.classesbasic.service;

public class ClassUserStatistical {
    private String id;
    private String userID;
    private String classID;
    /**
     * Each rate starts at 0.00 through its field initializer, so a new object reports 0.0 rather
     * than null. The three id strings start null, and a setter can still store null in any rate.
     */
    private Double lectureRate=0.00;
    private Double homeworkRate=0.00;
    private Double questionRate=0.00;
    private Double assessmentRate=0.00;
    private Double liveRate=0.00;
    
    public String getId() {
	return id;
    }
    public void setId(String id) {
	this.id = id;
    }
    public String getUserID() {
	return userID;
    }
    public void setUserID(String userID) {
	this.userID = userID;
    }
    public String getClassID() {
	return classID;
    }
    public void setClassID(String classID) {
	this.classID = classID;
    }
    public Double getLectureRate() {
	return lectureRate;
    }
    public void setLectureRate(Double lectureRate) {
	this.lectureRate = lectureRate;
    }
    public Double getHomeworkRate() {
	return homeworkRate;
    }
    public void setHomeworkRate(Double homeworkRate) {
	this.homeworkRate = homeworkRate;
    }
    public Double getQuestionRate() {
	return questionRate;
    }
    public void setQuestionRate(Double questionRate) {
	this.questionRate = questionRate;
    }
    public Double getAssessmentRate() {
	return assessmentRate;
    }
    public void setAssessmentRate(Double assessmentRate) {
	this.assessmentRate = assessmentRate;
    }
    public Double getLiveRate() {
        return liveRate;
    }
    public void setLiveRate(Double liveRate) {
        this.liveRate = liveRate;
    }
    
}
