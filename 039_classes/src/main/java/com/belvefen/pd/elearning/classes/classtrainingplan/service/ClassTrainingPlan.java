/*
 * Mutable bean for one training plan, used three ways: Spring fills it from request parameters in
 * the controller, the service passes it on, and MyBatis maps it to and from database rows. The int
 * constants give the codes stored in the Integer fields state and isEnable. Nothing in the class
 * enforces those codes, so any Integer or null can be set. Every property is a plain field with a
 * getter and setter and no checks.
 */
package com.belvefen.pd.elearning.classes.classtrainingplan.service;

import java.util.Date;

public class ClassTrainingPlan {
	/**
	 * 未提交
	 */
	public static final int STATE_NOSUBMIT = 0;
	/**
	 * 已提交
	 */
	public static final int STATE_SUBMIT = 1;
	/**
	 * 审核中
	 */
	public static final int STATE_INCHECK = 2;
	/**
	 * 已驳回
	 */
	public static final int STATE_NOPASS = 3;
	/**
	 * 已通过
	 */
	public static final int STATE_PASS = 4;
	
	/**
	 * 已建议
	 */
	public static final int STATE_SUGGEST = 3;
	/**
	 *启用
	 */
	public static final int IS_ENABLE_1 = 1;
	/**
	 *禁用
	 */
	public static final int IS_ENABLE_2 = 2;
	
	/**
	 * Identifier of the plan, kept as a string; nothing in the shown code generates it.
	 */
	private String trainingPlanID;	/*培训计划ID*/
	private String trainingPlanCode;	/*培训计划编码*/
	private String trainingPlanName;	/*培训计划名称*/
	private String trainingType;	/*培训类型*/
	/**
	 * Boxed types here and below let an omitted request parameter stay null instead of becoming 0.
	 */
	private Integer planPersonNum;	/*计划人数*/
	private Date planStartDate;	/*计划开始日期*/
	private Date planEndDate;	/*计划结束日期*/
	/**
	 * Double rather than int, so a plan can run for a fraction of a day or hour, e.g. 2.5.
	 */
	private Double learningDay;	/*学制*/
	private Double learningHour;	/*学时*/
	private String offJobState;	/*在岗状态*/
	private String hostUnit;	/*主办单位*/
	private String coUnit;	/*合办单位*/
	private String isAbroad;	/*是否出境*/
	private String trainingSite;	/*培训地点*/
	private String trainingContent;	/*培训内容*/
	private String trainingObject;	/*培训对象*/
	private String linkphone;	/*联系电话*/
	private String linkman;	/*联系人*/
	/**
	 * When a new plan arrives with this null, the service's add replaces it with STATE_NOSUBMIT
	 * (0). Update stores whatever the request sent.
	 */
	private Integer state;/*状态STATE_NOSUBMIT STATE_SUBMIT STATE_INCHECK STATE_NOPASS*/
	/**
	 * Holds IS_ENABLE_1 (1) or IS_ENABLE_2 (2), not 0 and 1, so an enabled check must compare with
	 * 1; a non-zero test would also accept 2. Add defaults a null here to 1.
	 */
	private Integer isEnable;/*是否禁用IS_ENABLE_1启用IS_ENABLE_2禁用*/
	
	
	
	public String getTrainingContent() {
		return trainingContent;
	}
	public void setTrainingContent(String trainingContent) {
		this.trainingContent = trainingContent;
	}
	/**
	 * Returns the boxed value, so unboxing it straight to int throws NullPointerException when it
	 * is unset.
	 */
	public Integer getIsEnable() {
		return isEnable;
	}
	public void setIsEnable(Integer isEnable) {
		this.isEnable = isEnable;
	}
	public Integer getState() {
		return state;
	}
	public void setState(Integer state) {
		this.state = state;
	}
	public void setTrainingPlanID(String trainingPlanID){
		this.trainingPlanID = trainingPlanID;
	}
	public String getTrainingPlanID(){
		return this.trainingPlanID;
	}
	public void setTrainingPlanCode(String trainingPlanCode){
		this.trainingPlanCode = trainingPlanCode;
	}
	public String getTrainingPlanCode(){
		return this.trainingPlanCode;
	}
	public void setTrainingPlanName(String trainingPlanName){
		this.trainingPlanName = trainingPlanName;
	}
	public String getTrainingPlanName(){
		return this.trainingPlanName;
	}
	public void setTrainingType(String trainingType){
		this.trainingType = trainingType;
	}
	public String getTrainingType(){
		return this.trainingType;
	}
	public void setPlanPersonNum(Integer planPersonNum){
		this.planPersonNum = planPersonNum;
	}
	public Integer getPlanPersonNum(){
		return this.planPersonNum;
	}
	public void setPlanStartDate(Date planStartDate){
		this.planStartDate = planStartDate;
	}
	public Date getPlanStartDate(){
		return this.planStartDate;
	}
	public void setPlanEndDate(Date planEndDate){
		this.planEndDate = planEndDate;
	}
	public Date getPlanEndDate(){
		return this.planEndDate;
	}
	public Double getLearningDay() {
		return learningDay;
	}
	public void setLearningDay(Double learningDay) {
		this.learningDay = learningDay;
	}
	public Double getLearningHour() {
		return learningHour;
	}
	public void setLearningHour(Double learningHour) {
		this.learningHour = learningHour;
	}
	public void setOffJobState(String offJobState){
		this.offJobState = offJobState;
	}
	public String getOffJobState(){
		return this.offJobState;
	}
	public void setHostUnit(String hostUnit){
		this.hostUnit = hostUnit;
	}
	public String getHostUnit(){
		return this.hostUnit;
	}
	public void setCoUnit(String coUnit){
		this.coUnit = coUnit;
	}
	public String getCoUnit(){
		return this.coUnit;
	}
	public void setIsAbroad(String isAbroad){
		this.isAbroad = isAbroad;
	}
	public String getIsAbroad(){
		return this.isAbroad;
	}
	public void setTrainingSite(String trainingSite){
		this.trainingSite = trainingSite;
	}
	public String getTrainingSite(){
		return this.trainingSite;
	}
	public void setTrainingObject(String trainingObject){
		this.trainingObject = trainingObject;
	}
	public String getTrainingObject(){
		return this.trainingObject;
	}
	public void setLinkphone(String linkphone){
		this.linkphone = linkphone;
	}
	public String getLinkphone(){
		return this.linkphone;
	}
	public void setLinkman(String linkman){
		this.linkman = linkman;
	}
	public String getLinkman(){
		return this.linkman;
	}
}
