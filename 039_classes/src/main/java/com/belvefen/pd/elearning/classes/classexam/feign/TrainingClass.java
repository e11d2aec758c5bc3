/*
 * Holds a training class as returned by the classes service: its ID and name, whether it is
 * entrusted or self-run, category, training type and form, learning hours, start and end dates and
 * current state. It has no logic, and classState is expected to hold one of the three STATE_CLASS
 * constants.
 */
package com.belvefen.pd.elearning.classes.classexam.feign;

import java.util.Date;

public class TrainingClass {

	/**
	 * Codes for classState from 1 to 3: not started, in progress and ended.
	 */
	public static final int STATE_CLASS_NO_START = 1;

    public static final int STATE_CLASS_START = 2;


	public static final int STATE_CLASS_END = 3;

	/**
	 * A member audit code with the same value as the approved code in ClassUser; it is not a
	 * classState value, even though 1 means not started there.
	 */
	public static final int STATE_CLASS_USER_AUDIT_Y = 1;//通过

	private String classID;

	private String className; //专题名

	/**
	 * Here 0 means entrusted and 1 self-run, unlike the 1-based codes elsewhere in this class, so
	 * a null must be told apart from 0.
	 */
	private Integer trainingClassType; //0:委训 1：自主

	private Integer classCategory; //班级类别(1:轮训 2:高培)

	private String trainingType; //培训类型

	private String trainingCategory; //培训形式

	private Double learningHour; //学习学时

	private Date startDate; //开始时间

	private Date endDate; //结束时间

	private Integer classState; /*班级状态（1：未开始 2：进行中 3：已结束）*/

	public void setClassID(String classID){
		this.classID=classID;
	}
	public String getClassID(){
		return classID;
	}
	public void setClassName(String className){
		this.className=className;
	}
	public String getClassName(){
		return className;
	}
	public void setTrainingClassType(Integer trainingClassType){
		this.trainingClassType=trainingClassType;
	}
	public Integer getTrainingClassType(){
		return trainingClassType;
	}
	public void setClassCategory(Integer classCategory){
		this.classCategory=classCategory;
	}
	public Integer getClassCategory(){
		return classCategory;
	}
	public void setTrainingType(String trainingType){
		this.trainingType=trainingType;
	}
	public String getTrainingType(){
		return trainingType;
	}
	public void setTrainingCategory(String trainingCategory){
		this.trainingCategory=trainingCategory;
	}
	public String getTrainingCategory(){
		return trainingCategory;
	}
	public void setLearningHour(Double learningHour){
		this.learningHour=learningHour;
	}
	public Double getLearningHour(){
		return learningHour;
	}
	public void setStartDate(Date startDate){
		this.startDate=startDate;
	}
	public Date getStartDate(){
		return startDate;
	}
	public void setEndDate(Date endDate){
		this.endDate=endDate;
	}
	public Date getEndDate(){
		return endDate;
	}

	public Integer getClassState() {
		return classState;
	}

	public void setClassState(Integer classState) {
		this.classState = classState;
	}
}
