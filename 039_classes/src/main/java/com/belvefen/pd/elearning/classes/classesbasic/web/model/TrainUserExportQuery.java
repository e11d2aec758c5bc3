/*
 * Holds the filter criteria for exporting trainee records, adding fields to the generic Query<T>.
 * Of the sixteen search fields, fourteen have a companion Integer named relation plus the
 * criterion. Four of them (class name, learning hour, training organisation name, training
 * location) also carry a rule Integer. Every field starts null, and this class applies no
 * defaults, checks or conversions. The accessors store and return the very objects passed in,
 * arrays and Dates included.
 */
package com.belvefen.pd.elearning.classes.classesbasic.web.model;

import com.belvefen.kcloud.core.service.Query;

import java.util.Date;

/**
 * T is passed straight through to Query. This class only adds fields and accessors and overrides
 * nothing shown.
 */
public class TrainUserExportQuery<T> extends Query<T> {

	/**
	 * Unlike the other criteria, the user-ID array has no relation companion.
	 */
	private String[] searchUserIDs; //学员ID

	/**
	 * These four dates form two ranges, one on class start date and one on class end date, and
	 * each bound has its own relation code. Nothing checks that a range's start comes before its
	 * end.
	 */
	private Date searchClassSDateStart; //班级开始时间起
	private Integer relationClassSDateStart;
	private Date searchClassSDateEnd; //班级开始时间止
	private Integer relationClassSDateEnd;
	private Date searchClassEDateStart; //班级结束时间起
	private Integer relationClassEDateStart;
	private Date searchClassEDateEnd; //班级结束时间止
	private Integer relationClassEDateEnd;

	/**
	 * A third date range, separate from the class start and end ranges above, again with one
	 * relation field per bound.
	 */
	private Date searchClassDateStart;// 学习起始
	private Integer relationClassDateStart;
	private Date searchClassDateEnd;// 学习结束
	private Integer relationClassDateEnd;

	/**
	 * Multi-valued criteria such as training type and host unit are String arrays, each paired
	 * with a single relation Integer for the whole array rather than one per element.
	 */
	private String[] searchTrainingType; //培训类型
	private Integer relationTrainingType;
	private String searchClassName;//班级名称
	private Integer relationClassName;
	/**
	 * Class name is one of four criteria that carry a rule Integer besides its relation. Nothing
	 * in this class reads either value.
	 */
	private Integer ruleClassName;
	/**
	 * Learning hour is the only numeric range. searchLearningHour and searchLearningHourEnd share
	 * one relation and one rule, and nothing requires the end to be at least the start: 40 and 20
	 * are stored exactly as given.
	 */
	private Integer searchLearningHour; // 学时
	private Integer searchLearningHourEnd;
	private Integer relationLearningHour;
	private Integer ruleLearningHour;
	private String[] searchHostUnit; //班级主办单位
	private Integer relationHostUnit;
	/**
	 * The training organisation and its name are separate String criteria, each with its own
	 * relation, and only the name also has a rule field.
	 */
	private String searchTrainingOrg; //培训机构
	private Integer relationTrainingOrg;
	private String searchTrainingOrgName; // 培训机构名称
	private Integer relationTrainingOrgName;
	private Integer ruleTrainingOrgName;
	private String searchTrainingLocation; // 培训地点
	private Integer relationTrainingLocation;
	private Integer ruleTrainingLocation;
	/**
	 * The abroad flag is an Integer, not a Boolean, so it may hold any code or stay null.
	 */
	private Integer searchIsAbroad; // 是否境外
	private Integer relationIsAbroad;

	/**
	 * Returns the stored array itself, so writing into the returned array changes this query.
	 */
	public String[] getSearchUserIDs() {
		return searchUserIDs;
	}

	public void setSearchUserIDs(String[] searchUserIDs) {
		this.searchUserIDs = searchUserIDs;
	}

	/**
	 * Date is mutable and the instance is returned as stored. Calling setTime on the result alters
	 * the criterion held here.
	 */
	public Date getSearchClassSDateStart() {
		return searchClassSDateStart;
	}

	public void setSearchClassSDateStart(Date searchClassSDateStart) {
		this.searchClassSDateStart = searchClassSDateStart;
	}

	public Integer getRelationClassSDateStart() {
		return relationClassSDateStart;
	}

	public void setRelationClassSDateStart(Integer relationClassSDateStart) {
		this.relationClassSDateStart = relationClassSDateStart;
	}

	public Date getSearchClassSDateEnd() {
		return searchClassSDateEnd;
	}

	public void setSearchClassSDateEnd(Date searchClassSDateEnd) {
		this.searchClassSDateEnd = searchClassSDateEnd;
	}

	public Integer getRelationClassSDateEnd() {
		return relationClassSDateEnd;
	}

	public void setRelationClassSDateEnd(Integer relationClassSDateEnd) {
		this.relationClassSDateEnd = relationClassSDateEnd;
	}

	public Date getSearchClassEDateStart() {
		return searchClassEDateStart;
	}

	public void setSearchClassEDateStart(Date searchClassEDateStart) {
		this.searchClassEDateStart = searchClassEDateStart;
	}

	public Integer getRelationClassEDateStart() {
		return relationClassEDateStart;
	}

	public void setRelationClassEDateStart(Integer relationClassEDateStart) {
		this.relationClassEDateStart = relationClassEDateStart;
	}

	public Date getSearchClassEDateEnd() {
		return searchClassEDateEnd;
	}

	public void setSearchClassEDateEnd(Date searchClassEDateEnd) {
		this.searchClassEDateEnd = searchClassEDateEnd;
	}

	public Integer getRelationClassEDateEnd() {
		return relationClassEDateEnd;
	}

	public void setRelationClassEDateEnd(Integer relationClassEDateEnd) {
		this.relationClassEDateEnd = relationClassEDateEnd;
	}

	public Date getSearchClassDateStart() {
		return searchClassDateStart;
	}

	public void setSearchClassDateStart(Date searchClassDateStart) {
		this.searchClassDateStart = searchClassDateStart;
	}

	public Integer getRelationClassDateStart() {
		return relationClassDateStart;
	}

	public void setRelationClassDateStart(Integer relationClassDateStart) {
		this.relationClassDateStart = relationClassDateStart;
	}

	public Date getSearchClassDateEnd() {
		return searchClassDateEnd;
	}

	public void setSearchClassDateEnd(Date searchClassDateEnd) {
		this.searchClassDateEnd = searchClassDateEnd;
	}

	public Integer getRelationClassDateEnd() {
		return relationClassDateEnd;
	}

	public void setRelationClassDateEnd(Integer relationClassDateEnd) {
		this.relationClassDateEnd = relationClassDateEnd;
	}

	public String[] getSearchTrainingType() {
		return searchTrainingType;
	}

	public void setSearchTrainingType(String[] searchTrainingType) {
		this.searchTrainingType = searchTrainingType;
	}

	public Integer getRelationTrainingType() {
		return relationTrainingType;
	}

	public void setRelationTrainingType(Integer relationTrainingType) {
		this.relationTrainingType = relationTrainingType;
	}

	public String getSearchClassName() {
		return searchClassName;
	}

	public void setSearchClassName(String searchClassName) {
		this.searchClassName = searchClassName;
	}

	public Integer getRelationClassName() {
		return relationClassName;
	}

	public void setRelationClassName(Integer relationClassName) {
		this.relationClassName = relationClassName;
	}

	/**
	 * Returns the raw Integer. Unboxing it to int while it is still null throws
	 * NullPointerException, so callers must check for null first.
	 */
	public Integer getSearchLearningHour() {
		return searchLearningHour;
	}

	public void setSearchLearningHour(Integer searchLearningHour) {
		this.searchLearningHour = searchLearningHour;
	}

	public Integer getRelationLearningHour() {
		return relationLearningHour;
	}

	public void setRelationLearningHour(Integer relationLearningHour) {
		this.relationLearningHour = relationLearningHour;
	}

	public String[] getSearchHostUnit() {
		return searchHostUnit;
	}

	public void setSearchHostUnit(String[] searchHostUnit) {
		this.searchHostUnit = searchHostUnit;
	}

	public Integer getRelationHostUnit() {
		return relationHostUnit;
	}

	public void setRelationHostUnit(Integer relationHostUnit) {
		this.relationHostUnit = relationHostUnit;
	}

	public String getSearchTrainingOrg() {
		return searchTrainingOrg;
	}

	public void setSearchTrainingOrg(String searchTrainingOrg) {
		this.searchTrainingOrg = searchTrainingOrg;
	}

	public Integer getRelationTrainingOrg() {
		return relationTrainingOrg;
	}

	public void setRelationTrainingOrg(Integer relationTrainingOrg) {
		this.relationTrainingOrg = relationTrainingOrg;
	}

	public String getSearchTrainingOrgName() {
		return searchTrainingOrgName;
	}

	public void setSearchTrainingOrgName(String searchTrainingOrgName) {
		this.searchTrainingOrgName = searchTrainingOrgName;
	}

	public Integer getRelationTrainingOrgName() {
		return relationTrainingOrgName;
	}

	public void setRelationTrainingOrgName(Integer relationTrainingOrgName) {
		this.relationTrainingOrgName = relationTrainingOrgName;
	}

	public String getSearchTrainingLocation() {
		return searchTrainingLocation;
	}

	public void setSearchTrainingLocation(String searchTrainingLocation) {
		this.searchTrainingLocation = searchTrainingLocation;
	}

	public Integer getRelationTrainingLocation() {
		return relationTrainingLocation;
	}

	public void setRelationTrainingLocation(Integer relationTrainingLocation) {
		this.relationTrainingLocation = relationTrainingLocation;
	}

	/**
	 * Like the other Integer getters, this may return null when the flag was never set.
	 */
	public Integer getSearchIsAbroad() {
		return searchIsAbroad;
	}

	public void setSearchIsAbroad(Integer searchIsAbroad) {
		this.searchIsAbroad = searchIsAbroad;
	}

	public Integer getRelationIsAbroad() {
		return relationIsAbroad;
	}

	public void setRelationIsAbroad(Integer relationIsAbroad) {
		this.relationIsAbroad = relationIsAbroad;
	}

	/**
	 * The four rule accessors sit after the relation ones rather than beside their search fields.
	 * A new criterion with a rule needs accessors in both places to stay consistent.
	 */
	public Integer getRuleClassName() {
		return ruleClassName;
	}

	public void setRuleClassName(Integer ruleClassName) {
		this.ruleClassName = ruleClassName;
	}

	public Integer getRuleLearningHour() {
		return ruleLearningHour;
	}

	public void setRuleLearningHour(Integer ruleLearningHour) {
		this.ruleLearningHour = ruleLearningHour;
	}

	public Integer getRuleTrainingOrgName() {
		return ruleTrainingOrgName;
	}

	public void setRuleTrainingOrgName(Integer ruleTrainingOrgName) {
		this.ruleTrainingOrgName = ruleTrainingOrgName;
	}

	public Integer getRuleTrainingLocation() {
		return ruleTrainingLocation;
	}

	public void setRuleTrainingLocation(Integer ruleTrainingLocation) {
		this.ruleTrainingLocation = ruleTrainingLocation;
	}

	/**
	 * Setting only this end value leaves searchLearningHour null, and this class does not treat a
	 * one-sided range as an error.
	 */
	public Integer getSearchLearningHourEnd() {
		return searchLearningHourEnd;
	}

	public void setSearchLearningHourEnd(Integer searchLearningHourEnd) {
		this.searchLearningHourEnd = searchLearningHourEnd;
	}

}
