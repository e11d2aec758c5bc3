/*
 * Holds the filter values for searching training classes and passes its type argument on to the
 * shared Query base type. Each filter is a private field with a plain getter and setter, and none
 * of them converts, checks or combines values. All fields are object types, so each one is null
 * until its setter runs, and a setter also accepts null. Several filters exist both as a single
 * value and as an array, and dates come as start and end pairs. The class stores each of these
 * fields on its own and does not reconcile them.
 */
package com.belvefen.pd.elearning.classes.classesbasic.service;

import com.belvefen.kcloud.core.service.Query;

import java.util.Date;

/**
 * The type parameter T is not used by any member of this class; it is only handed on to Query<T>.
 */
public class TrainingClassQuery<T> extends Query<T> {


	/**
	 * Class ID list filter; it sits beside searchNotClassIDs, and both can be set at once because
	 * nothing here checks one against the other.
	 */
	private String[] searchClassIDs;
	//开班班级名称
	private String searchClassName;
	//开班班级名称（精确匹配）
	private String searchClassNameEquals;
	//查询主办单位ID
	private String[] searchHostUnitIDs;
	//查询主办单位名称
	private String searchHostUnitName;
	//查询开班时间起
	private Date searchStartDateStart;
	//查询开班时间止
	private Date searchStartDateEnd;
	//查询结班时间起
	private Date searchEndDateStart;
	//查询结班时间止
	private Date searchEndDateEnd;
	//查询报名开始时间起
	private Date searchEnterStartDateStart;
	//查询报名开始时间止
	private Date searchEnterStartDateEnd;
	//查询报名结束时间起
	private Date searchEnterEndDateStart;
	//查询报名结束时间止
	private Date searchEnterEndDateEnd;
	//查询报名方式
	private Integer searchEnterMode;
	//查询报名方式
	private Integer[] searchEnterModes;
	//查询班级状态
	private Integer searchClassState;
	//查询班级状态
	private Integer[] searchClassStates;
	//查询是否发布
	private Integer searchPublishState;
	//查询培训类型
	private String searchTrainingType;
	//查询培训班类型
	private Integer searchTrainingClassType;
	//查询班级类别
	private Integer searchClassCategory;
	//查询审核状态
	private Integer searchAuditState;
	//查询上报状态
	private Integer searchReportState;
	//查询班级类别
	private Integer[] searchClassCategorys;
	//查询开始日期字符型
	private String searchStartDateStr;
	//查询结束日期字符型
	private String searchEndDateStr;
	//查询班级Scopecode
	private String searchScopeCode;
	//查询排除班级Scopecode
	private String searchScopeCodeNotLike;

	//查询报名机构Scopecode
	private String searchEnterOrgScopeCode;

	//根据机构ID查询班级
	private String searchOrgID;
	//查询学员id
	private String searchUserID;
    //查询不在的班级ids
	private String[] searchNotClassIDs;
	//查询班级报名审核状态
	private Integer searchClassUserState;
	//查询班级报名审核状态
	private Integer[] searchClassUserStates;
	//查询班级考核状态
	private Integer searchClassPassState;

	//查询单位Scopecode
	private String searchUnitScopeCode;
	
	//查询报名管理状态
	private Integer searchEnterState;
	
	// 查询岗位类别
	private String searchPositionClass;
	
	//查询排除的培训类型
	private String searchNoTrainingType;
	//查询培训年份
	private String searchTrainingYear;
	
	//查询学员是否脱岗
	private Integer searchOffJobState;
	//查询班级是否境外
	private Integer searchIsAbroad;
	//查询培训机构名称
	private String sarchTrainingOrgName;
	
	//查询培训范围
	private Integer searchTrainingScope;
	/**
	 * Enrollment opening time is filtered by two bounds held in separate fields. Each setter keeps
	 * the Date object it is given, so changing that Date later with setTime also changes the
	 * stored bound.
	 */
	public Date getSearchEnterStartDateStart() {
		return searchEnterStartDateStart;
	}

	/**
	 * Nothing compares this value with searchEnterStartDateEnd, so a start later than the end is
	 * stored exactly as given.
	 */
	public void setSearchEnterStartDateStart(Date searchEnterStartDateStart) {
		this.searchEnterStartDateStart = searchEnterStartDateStart;
	}

	public Date getSearchEnterStartDateEnd() {
		return searchEnterStartDateEnd;
	}

	public void setSearchEnterStartDateEnd(Date searchEnterStartDateEnd) {
		this.searchEnterStartDateEnd = searchEnterStartDateEnd;
	}

	/**
	 * The enrollment closing time pair works like the opening time pair above: two independent
	 * Date fields, either of which may stay null.
	 */
	public Date getSearchEnterEndDateStart() {
		return searchEnterEndDateStart;
	}

	public void setSearchEnterEndDateStart(Date searchEnterEndDateStart) {
		this.searchEnterEndDateStart = searchEnterEndDateStart;
	}

	public Date getSearchEnterEndDateEnd() {
		return searchEnterEndDateEnd;
	}

	public void setSearchEnterEndDateEnd(Date searchEnterEndDateEnd) {
		this.searchEnterEndDateEnd = searchEnterEndDateEnd;
	}

	/**
	 * The off-job flag and the abroad flag are Integer rather than boolean. Besides any integer
	 * value, each can also be null, which is the state both are in before their setters run.
	 */
	public Integer getSearchOffJobState() {
		return searchOffJobState;
	}

	public void setSearchOffJobState(Integer searchOffJobState) {
		this.searchOffJobState = searchOffJobState;
	}

	public Integer getSearchIsAbroad() {
		return searchIsAbroad;
	}

	public void setSearchIsAbroad(Integer searchIsAbroad) {
		this.searchIsAbroad = searchIsAbroad;
	}

	/**
	 * The accessor names follow the field spelling sarchTrainingOrgName. Under JavaBeans naming
	 * the property is therefore sarchTrainingOrgName, and any binding by property name has to use
	 * that exact spelling.
	 */
	public String getSarchTrainingOrgName() {
		return sarchTrainingOrgName;
	}

	public void setSarchTrainingOrgName(String sarchTrainingOrgName) {
		this.sarchTrainingOrgName = sarchTrainingOrgName;
	}

	public Integer getSearchTrainingScope() {
		return searchTrainingScope;
	}

	public void setSearchTrainingScope(Integer searchTrainingScope) {
		this.searchTrainingScope = searchTrainingScope;
	}

	public String getSearchTrainingType() {
		return searchTrainingType;
	}

	public void setSearchTrainingType(String searchTrainingType) {
		this.searchTrainingType = searchTrainingType;
	}

	/**
	 * This field is kept apart from searchScopeCode, so one query can carry a scope code to match
	 * and another to exclude at the same time. The two strings are stored with no link between
	 * them.
	 */
	public String getSearchScopeCodeNotLike() {
		return searchScopeCodeNotLike;
	}

	public void setSearchScopeCodeNotLike(String searchScopeCodeNotLike) {
		this.searchScopeCodeNotLike = searchScopeCodeNotLike;
	}

	/**
	 * Like the other array setters, this keeps the caller's array itself rather than a copy, so
	 * later writes into that array show through the getter.
	 */
	public String[] getSearchNotClassIDs() {
		return searchNotClassIDs;
	}

	public void setSearchNotClassIDs(String[] searchNotClassIDs) {
		this.searchNotClassIDs = searchNotClassIDs;
	}

	public String getSearchOrgID() {
		return searchOrgID;
	}

	public void setSearchOrgID(String searchOrgID) {
		this.searchOrgID = searchOrgID;
	}

	public String getSearchScopeCode() {
		return searchScopeCode;
	}

	public void setSearchScopeCode(String searchScopeCode) {
		this.searchScopeCode = searchScopeCode;
	}

	public Integer getSearchReportState() {
		return searchReportState;
	}

	public void setSearchReportState(Integer searchReportState) {
		this.searchReportState = searchReportState;
	}

	public Integer getSearchAuditState() {
		return searchAuditState;
	}

	public void setSearchAuditState(Integer searchAuditState) {
		this.searchAuditState = searchAuditState;
	}

	/**
	 * The getter returns the stored array directly, and null and an empty array are distinct
	 * states. For example, after setSearchClassIDs(new String[0]) it returns an array of length 0,
	 * not null.
	 */
	public String[] getSearchClassIDs() {
		return searchClassIDs;
	}
	
	public void setSearchClassIDs(String[] searchClassIDs) {
		this.searchClassIDs = searchClassIDs;
	}
	//开班班级名称
	public void setSearchClassName(String searchClassName) {
		this.searchClassName = searchClassName;
	}
	//开班班级名称
	public String getSearchClassName() {
		return searchClassName;
	}
	
	//开班班级名称（精确匹配）
	public String getSearchClassNameEquals() {
		return searchClassNameEquals;
	}
	//开班班级名称（精确匹配）
	public void setSearchClassNameEquals(String searchClassNameEquals) {
		this.searchClassNameEquals = searchClassNameEquals;
	}
	
	//查询主办单位ID
	public String[] getSearchHostUnitIDs() {
		return searchHostUnitIDs;
	}
	//查询主办单位ID
	public void setSearchHostUnitIDs(String[] searchHostUnitIDs) {
		this.searchHostUnitIDs = searchHostUnitIDs;
	}
	
	//查询主办单位名称
	public void setSearchHostUnitName(String searchHostUnitName) {
		this.searchHostUnitName = searchHostUnitName;
	}

	//查询主办单位名称
	public String getSearchHostUnitName() {
		return searchHostUnitName;
	}
	//查询开班时间起
	public void setSearchStartDateStart(Date searchStartDateStart) {
		this.searchStartDateStart = searchStartDateStart;
	}
	//查询开班时间起
	public Date getSearchStartDateStart() {
		return searchStartDateStart;
	}
	//查询开班时间止
	public void setSearchStartDateEnd(Date searchStartDateEnd) {
		this.searchStartDateEnd = searchStartDateEnd;
	}
	//查询开班时间止
	public Date getSearchStartDateEnd() {
		return searchStartDateEnd;
	}
	//查询结班时间起
	public void setSearchEndDateStart(Date searchEndDateStart) {
		this.searchEndDateStart = searchEndDateStart;
	}
	//查询结班时间起
	public Date getSearchEndDateStart() {
		return searchEndDateStart;
	}
	//查询结班时间止
	public void setSearchEndDateEnd(Date searchEndDateEnd) {
		this.searchEndDateEnd = searchEndDateEnd;
	}
	//查询结班时间止
	public Date getSearchEndDateEnd() {
		return searchEndDateEnd;
	}
	//查询报名方式
	public void setSearchEnterMode(Integer searchEnterMode) {
		this.searchEnterMode = searchEnterMode;
	}
	//查询报名方式
	public Integer getSearchEnterMode() {
		return searchEnterMode;
	}
	//查询报名方式
	public Integer[] getSearchEnterModes() {
		// The array form sits beside the single searchEnterMode field. Setting one leaves the
		// other untouched, so both may be non-null together.
		return searchEnterModes;
	}
	//查询报名方式
	public void setSearchEnterModes(Integer[] searchEnterModes) {
		this.searchEnterModes = searchEnterModes;
	}
	//查询班级状态
	public void setSearchClassState(Integer searchClassState) {
		this.searchClassState = searchClassState;
	}
	//查询班级状态
	public Integer getSearchClassState() {
		return searchClassState;
	}
	//查询班级状态
	public Integer[] getSearchClassStates() {
		return searchClassStates;
	}
	//查询班级状态
	public void setSearchClassStates(Integer[] searchClassStates) {
		this.searchClassStates = searchClassStates;
	}
	//查询是否发布
	public void setSearchPublishState(Integer searchPublishState) {
		this.searchPublishState = searchPublishState;
	}
	//查询是否发布
	public Integer getSearchPublishState() {
		return searchPublishState;
	}
	//查询培训班类型
	public Integer getSearchTrainingClassType() {
		return searchTrainingClassType;
	}
	//查询培训班类型
	public void setSearchTrainingClassType(Integer searchTrainingClassType) {
		this.searchTrainingClassType = searchTrainingClassType;
	}
	//查询班级类别
	public Integer getSearchClassCategory() {
		return searchClassCategory;
	}
	//查询班级类别
	public void setSearchClassCategory(Integer searchClassCategory) {
		this.searchClassCategory = searchClassCategory;
	}
	//查询班级类别
	public Integer[] getSearchClassCategorys() {
		return searchClassCategorys;
	}
	//查询班级类别
	public void setSearchClassCategorys(Integer[] searchClassCategorys) {
		this.searchClassCategorys = searchClassCategorys;
	}
	//查询开始日期字符型
	public String getSearchStartDateStr() {
		// The string date forms are kept as plain text beside the Date fields. No parsing or
		// format check happens here, and they are not linked to searchStartDateStart or any other
		// Date bound.
		return searchStartDateStr;
	}
	//查询开始日期字符型
	public void setSearchStartDateStr(String searchStartDateStr) {
		this.searchStartDateStr = searchStartDateStr;
	}
	//查询结束日期字符型
	public String getSearchEndDateStr() {
		return searchEndDateStr;
	}
	//查询结束日期字符型
	public void setSearchEndDateStr(String searchEndDateStr) {
		this.searchEndDateStr = searchEndDateStr;
	}

	public String getSearchEnterOrgScopeCode() {
		return searchEnterOrgScopeCode;
	}

	public void setSearchEnterOrgScopeCode(String searchEnterOrgScopeCode) {
		this.searchEnterOrgScopeCode = searchEnterOrgScopeCode;
	}

	public String getSearchUserID() {
		return searchUserID;
	}

	public void setSearchUserID(String searchUserID) {
		this.searchUserID = searchUserID;
	}

	/**
	 * The single and array forms of the enrollment audit state are separate fields, as with class
	 * state and enter mode; each setter changes only its own field.
	 */
	public Integer getSearchClassUserState() {
		return searchClassUserState;
	}

	public void setSearchClassUserState(Integer searchClassUserState) {
		this.searchClassUserState = searchClassUserState;
	}

	public Integer[] getSearchClassUserStates() {
		return searchClassUserStates;
	}

	public void setSearchClassUserStates(Integer[] searchClassUserStates) {
		this.searchClassUserStates = searchClassUserStates;
	}

	public Integer getSearchClassPassState() {
		return searchClassPassState;
	}

	public void setSearchClassPassState(Integer searchClassPassState) {
		this.searchClassPassState = searchClassPassState;
	}

	public String getSearchUnitScopeCode() {
		return searchUnitScopeCode;
	}

	public void setSearchUnitScopeCode(String searchUnitScopeCode) {
		this.searchUnitScopeCode = searchUnitScopeCode;
	}

	public Integer getSearchEnterState() {
		return searchEnterState;
	}

	public void setSearchEnterState(Integer searchEnterState) {
		this.searchEnterState = searchEnterState;
	}

	public String getSearchPositionClass() {
		return searchPositionClass;
	}

	public void setSearchPositionClass(String searchPositionClass) {
		this.searchPositionClass = searchPositionClass;
	}

	/**
	 * The excluded training type is a String field independent of searchTrainingType, so both may
	 * hold values at the same time.
	 */
	public String getSearchNoTrainingType() {
		return searchNoTrainingType;
	}

	public void setSearchNoTrainingType(String searchNoTrainingType) {
		this.searchNoTrainingType = searchNoTrainingType;
	}

	/**
	 * The training year is held as a String, not a number, so callers pass it as text and no
	 * numeric check is made here.
	 */
	public String getSearchTrainingYear() {
		return searchTrainingYear;
	}

	public void setSearchTrainingYear(String searchTrainingYear) {
		this.searchTrainingYear = searchTrainingYear;
	}
}
