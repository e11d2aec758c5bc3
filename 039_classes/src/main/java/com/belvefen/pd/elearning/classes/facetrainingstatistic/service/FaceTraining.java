/*
 * Holds one statistics row per training type, as built by FaceTrainingController. The four
 * "WithType" figures come from enrolment records of the selected organisation's users in classes
 * of that type. The three "WithClass" figures come from a separate query for classes of that type
 * under a unit tree path. Every field starts as null and the controller fills each one, using zero
 * when nothing matches.
 */
package com.belvefen.pd.elearning.classes.facetrainingstatistic.service;

public class FaceTraining {
    
    private String trainingTypeName;//培训类别名称
    
    private String trainingTypeCode;//培训类别代码
    
    /**
     * Counts enrolment records, so a user enrolled in two classes of the type is counted twice.
     */
    private Integer joinPersonNumWithType;//参加培训总人次
    
    /**
     * Counts distinct user IDs across those enrolments; it is the divisor for
     * avgLearnHourWithType.
     */
    private Integer joinPersonNumNoRepWithType;//参加培训人数
    
    /**
     * Sum over classes of enrolment count times class learning hours, e.g. 3 users in a 2.0-hour
     * class plus 1 user in a 4.0-hour class gives 10.0.
     */
    private Double sumLearnHourWithType;//参加培训总学时
    
    /**
     * sumLearnHourWithType divided by the distinct user count, rounded half-up to two decimals, or
     * 0.0 when there are no distinct users.
     */
    private Double avgLearnHourWithType;//平均人均学时
    
    private Integer classNumWithClass;//班级个数
    
    /**
     * Plain sum of class learning hours, not weighted by enrolment, rounded half-up to two
     * decimals.
     */
    private Double sumLearningHourWithClass;//累计学时
    
    private Integer joinPersonNumWithClass;//参加人数

	public String getTrainingTypeName() {
		return trainingTypeName;
	}
	
	public void setTrainingTypeName(String trainingTypeName) {
		this.trainingTypeName = trainingTypeName;
	}
	
	public String getTrainingTypeCode() {
		return trainingTypeCode;
	}
	
	public void setTrainingTypeCode(String trainingTypeCode) {
		this.trainingTypeCode = trainingTypeCode;
	}
	
	public Integer getJoinPersonNumWithType() {
		return joinPersonNumWithType;
	}
	
	public void setJoinPersonNumWithType(Integer joinPersonNumWithType) {
		this.joinPersonNumWithType = joinPersonNumWithType;
	}
	
	public Integer getJoinPersonNumNoRepWithType() {
		return joinPersonNumNoRepWithType;
	}
	
	public void setJoinPersonNumNoRepWithType(Integer joinPersonNumNoRepWithType) {
		this.joinPersonNumNoRepWithType = joinPersonNumNoRepWithType;
	}
	
	public Double getSumLearnHourWithType() {
		return sumLearnHourWithType;
	}
	
	public void setSumLearnHourWithType(Double sumLearnHourWithType) {
		this.sumLearnHourWithType = sumLearnHourWithType;
	}
	
	public Double getAvgLearnHourWithType() {
		return avgLearnHourWithType;
	}
	
	public void setAvgLearnHourWithType(Double avgLearnHourWithType) {
		this.avgLearnHourWithType = avgLearnHourWithType;
	}
	
	public Integer getClassNumWithClass() {
		return classNumWithClass;
	}
	
	public void setClassNumWithClass(Integer classNumWithClass) {
		this.classNumWithClass = classNumWithClass;
	}
	
	public Double getSumLearningHourWithClass() {
		return sumLearningHourWithClass;
	}
	
	public void setSumLearningHourWithClass(Double sumLearningHourWithClass) {
		this.sumLearningHourWithClass = sumLearningHourWithClass;
	}
	
	public Integer getJoinPersonNumWithClass() {
		return joinPersonNumWithClass;
	}
	
	public void setJoinPersonNumWithClass(Integer joinPersonNumWithClass) {
		this.joinPersonNumWithClass = joinPersonNumWithClass;
	}
    
}
