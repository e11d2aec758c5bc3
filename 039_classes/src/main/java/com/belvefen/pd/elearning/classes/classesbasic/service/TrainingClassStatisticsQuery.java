/*
 * Holds the filter values for training class statistics and passes its type argument on to the
 * shared Query base. Each filter is a private field with a plain getter and setter and no logic,
 * so every field starts as null and keeps whatever object or array the caller passes. The year can
 * be given as one string, as an array of strings, or as a start and end Date pair, and each of
 * these is stored in its own field.
 */
package com.belvefen.pd.elearning.classes.classesbasic.service;

import com.belvefen.kcloud.core.service.Query;

import java.util.Date;

/**
 * As in the class query, T is not used by any member here and is only passed on to Query<T>.
 */
public class TrainingClassStatisticsQuery<T> extends Query<T> {


	/**
	 * Stored as plain text with no check. searchIncludeChild is a separate Integer field, and this
	 * class does not combine the two.
	 */
	private String searchScopeCode;
	//查询学年
	private String searchYear;
	//查询学年开始
	private Date searchYearStart;
	//查询学年结束
	private Date searchYearEnd;
	
	//查询是否包含下级
	private Integer searchIncludeChild;
	
	//查询统计类型
	private Integer searchType;
	
	//查询是否脱岗
	private String searchJobState;
	
	//查询培训类型
	private String searchTrainType;
	
	//查询培训班类型
	private String searchTrainCategory;
	
	//查询覆盖范围
	private String[] searchCoverage;
	//查询指定学员
	private String[] searchUserIds;
	//查询学员id
	private String searchUserID;
	//查询机构部门
	private String searchDeptID;
	//查询岗位类别
	private String[] searchPositionClass;

	//修课规则
	private Integer searchLhOne;
	//修课规则
	private Integer searchLhTwo;
	//修课规则
	private Integer searchLhRule;
	
	//查询年份
	private String[] searchYears;
	
	//查询班级状态
	private Integer searchClassState;
	/**
	 * The three course rule values searchLhOne, searchLhTwo and searchLhRule are independent
	 * Integer fields. Each may be null, and no setter checks one or derives it from the others.
	 */
	public Integer getSearchLhOne() {
		return searchLhOne;
	}

	public void setSearchLhOne(Integer searchLhOne) {
		this.searchLhOne = searchLhOne;
	}

	public Integer getSearchLhTwo() {
		return searchLhTwo;
	}

	public void setSearchLhTwo(Integer searchLhTwo) {
		this.searchLhTwo = searchLhTwo;
	}

	public Integer getSearchLhRule() {
		return searchLhRule;
	}

	public void setSearchLhRule(Integer searchLhRule) {
		this.searchLhRule = searchLhRule;
	}

	public String getSearchScopeCode() {
		return searchScopeCode;
	}

	public void setSearchScopeCode(String searchScopeCode) {
		this.searchScopeCode = searchScopeCode;
	}

	public String getSearchYear() {
		return searchYear;
	}

	public void setSearchYear(String searchYear) {
		this.searchYear = searchYear;
	}

	/**
	 * The Date bounds are not computed from searchYear or searchYears, so a caller that sets only
	 * the string year leaves both bounds null.
	 */
	public Date getSearchYearStart() {
		return searchYearStart;
	}

	public void setSearchYearStart(Date searchYearStart) {
		this.searchYearStart = searchYearStart;
	}

	public Date getSearchYearEnd() {
		return searchYearEnd;
	}

	public void setSearchYearEnd(Date searchYearEnd) {
		this.searchYearEnd = searchYearEnd;
	}

	public Integer getSearchIncludeChild() {
		return searchIncludeChild;
	}

	public void setSearchIncludeChild(Integer searchIncludeChild) {
		this.searchIncludeChild = searchIncludeChild;
	}

	public Integer getSearchType() {
		return searchType;
	}

	public void setSearchType(Integer searchType) {
		this.searchType = searchType;
	}

	/**
	 * Job state is a String here, while the class query holds its off-job flag as the Integer
	 * searchOffJobState, so a value cannot move between the two query types without conversion.
	 */
	public String getSearchJobState() {
		return searchJobState;
	}

	public void setSearchJobState(String searchJobState) {
		this.searchJobState = searchJobState;
	}

	public String getSearchTrainType() {
		return searchTrainType;
	}

	public void setSearchTrainType(String searchTrainType) {
		this.searchTrainType = searchTrainType;
	}

	public String[] getSearchCoverage() {
		return searchCoverage;
	}

	public void setSearchCoverage(String[] searchCoverage) {
		this.searchCoverage = searchCoverage;
	}

	public String[] getSearchUserIds() {
		return searchUserIds;
	}

	public void setSearchUserIds(String[] searchUserIds) {
		this.searchUserIds = searchUserIds;
	}

	public String getSearchUserID() {
		return searchUserID;
	}

	public void setSearchUserID(String searchUserID) {
		this.searchUserID = searchUserID;
	}

	public String getSearchTrainCategory() {
		return searchTrainCategory;
	}

	public void setSearchTrainCategory(String searchTrainCategory) {
		this.searchTrainCategory = searchTrainCategory;
	}

	public String getSearchDeptID() {
		return searchDeptID;
	}

	public void setSearchDeptID(String searchDeptID) {
		this.searchDeptID = searchDeptID;
	}

	/**
	 * Here searchPositionClass is an array, while in the class query it is a single String. The
	 * accessors with the same name therefore take and return different types in the two classes.
	 */
	public String[] getSearchPositionClass() {
		return searchPositionClass;
	}

	public void setSearchPositionClass(String[] searchPositionClass) {
		this.searchPositionClass = searchPositionClass;
	}

	public String[] getSearchYears() {
		return searchYears;
	}

	public void setSearchYears(String[] searchYears) {
		this.searchYears = searchYears;
	}

	public Integer getSearchClassState() {
		return searchClassState;
	}

	public void setSearchClassState(Integer searchClassState) {
		this.searchClassState = searchClassState;
	}
}
