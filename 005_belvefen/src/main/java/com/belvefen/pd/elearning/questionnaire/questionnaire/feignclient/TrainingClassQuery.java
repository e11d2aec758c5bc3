/*
 * Collects optional filter values for searching training classes, on top of the generic Query
 * base, which receives the same type parameter. Each filter is a field with a plain getter and
 * setter, and unset filters stay null. Nothing here checks ranges, combinations or formats.
 * Several criteria come in both a single-value and an array form, and date criteria come as
 * separate lower and upper bounds. The caller sets whichever form fits, and the code that consumes
 * the query decides how the forms combine.
 */
package com.belvefen.pd.elearning.questionnaire.questionnaire.feignclient;

import com.belvefen.kcloud.core.service.Query;

import java.util.Date;

/**
 * The type parameter T is passed straight to Query; this class adds only filter fields and their
 * accessors.
 */
public class TrainingClassQuery<T> extends Query<T> {

	/**
	 * searchClassIDs and searchNotClassIDs, declared further down, are separate arrays. Both can
	 * be set at once, and an ID present in both is not detected here.
	 */
	private String[] searchClassIDs;
	/**
	 * searchClassName and searchClassNameEquals are independent fields. Setting one neither clears
	 * nor fills the other.
	 */
	private String searchClassName;
	private String searchClassNameEquals;
	private String[] searchHostUnitIDs;
	private String searchHostUnitName;
	/**
	 * Each date column has its lower and upper bound stored separately, for example
	 * searchStartDateStart and searchStartDateEnd for the class start date. Either bound may be
	 * null for an open-ended range, and nothing checks that the lower bound is not after the
	 * upper.
	 */
	private Date searchStartDateStart;
	private Date searchStartDateEnd;
	private Date searchEndDateStart;
	private Date searchEndDateEnd;
	/**
	 * The enrollment window is filtered the same way: two bounds on the enrollment start and two
	 * on the enrollment end, four Date fields in all.
	 */
	private Date searchEnterStartDateStart;
	private Date searchEnterStartDateEnd;
	private Date searchEnterEndDateStart;
	private Date searchEnterEndDateEnd;
	/**
	 * Single and array forms sit side by side for enter mode, class state, class category and
	 * class user state. Both forms may be filled at once, and this class does not merge them into
	 * one.
	 */
	private Integer searchEnterMode;
	private Integer[] searchEnterModes;
	private Integer searchClassState;
	private Integer[] searchClassStates;
	private Integer searchPublishState;
	private String searchTrainingType;

	private Integer searchTrainingClassType;
	private Integer searchClassCategory;

	/**
	 * A null Integer filter means not set, which is different from 0. That matters for audit state
	 * in particular, because 0 is a defined audit code in TrainingClass.
	 */
	private Integer searchAuditState;
	private Integer searchReportState;

	public Date getSearchEnterStartDateStart() {
		return searchEnterStartDateStart;
	}

	public void setSearchEnterStartDateStart(Date searchEnterStartDateStart) {
		this.searchEnterStartDateStart = searchEnterStartDateStart;
	}

	public Date getSearchEnterStartDateEnd() {
		return searchEnterStartDateEnd;
	}

	public void setSearchEnterStartDateEnd(Date searchEnterStartDateEnd) {
		this.searchEnterStartDateEnd = searchEnterStartDateEnd;
	}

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
	 * These getters read searchOffJobState and searchIsAbroad, which are declared at the end of
	 * the class. Java resolves them regardless of declaration order.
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
	 * The accessor names keep the field's spelling, sarchTrainingOrgName. Bean property binding
	 * therefore uses that exact name, and renaming either the field or the accessors changes what
	 * callers must send.
	 */
	public String getSarchTrainingOrgName() {
		return sarchTrainingOrgName;
	}

	public void setSarchTrainingOrgName(String sarchTrainingOrgName) {
		this.sarchTrainingOrgName = sarchTrainingOrgName;
	}

	private String sarchTrainingOrgName; // 主办单位名称
	/**
	 * searchTrainingScope is a single Integer, so only one of the listed scopes can be selected
	 * per query.
	 */
	private Integer searchTrainingScope; // 课程范围(1专业技术人员继续教育公需课学时  2专业技术人员继续教育专业课学时 3公务员继续教育课程学时
											// 4各部门工会培训课程学时 5各单位工会培训课程学时)


	private Integer searchYear;
	
	/**
	 * searchYear is a single Integer year with no range form, unlike the date filters.
	 */
	public Integer getSearchYear() {
		return searchYear;
	}

	public void setSearchYear(Integer searchYear) {
		this.searchYear = searchYear;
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
	 * searchScopeCodeNotLike and searchScopeCode are stored independently. Both may be set, and no
	 * conflict between them is checked here.
	 */
	private String searchScopeCodeNotLike;

	public String getSearchScopeCodeNotLike() {
		return searchScopeCodeNotLike;
	}

	public void setSearchScopeCodeNotLike(String searchScopeCodeNotLike) {
		this.searchScopeCodeNotLike = searchScopeCodeNotLike;
	}

	private String[] searchNotClassIDs;

	public String[] getSearchNotClassIDs() {
		return searchNotClassIDs;
	}

	public void setSearchNotClassIDs(String[] searchNotClassIDs) {
		this.searchNotClassIDs = searchNotClassIDs;
	}

	/**
	 * searchOrgID is a separate identifier filter and is not derived from any of the scope code
	 * fields.
	 */
	private String searchOrgID;

	public String getSearchOrgID() {
		return searchOrgID;
	}

	public void setSearchOrgID(String searchOrgID) {
		this.searchOrgID = searchOrgID;
	}

	private String searchScopeCode;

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
	 * Array getters return the stored array itself, so changes made through the returned array are
	 * seen by this query. An empty array and null are kept exactly as given.
	 */
	public String[] getSearchClassIDs() {
		return searchClassIDs;
	}

	public void setSearchClassIDs(String[] searchClassIDs) {
		this.searchClassIDs = searchClassIDs;
	}

	public void setSearchClassName(String searchClassName) {
		this.searchClassName = searchClassName;
	}

	public String getSearchClassName() {
		return this.searchClassName;
	}

	public String getSearchClassNameEquals() {
		return searchClassNameEquals;
	}

	public void setSearchClassNameEquals(String searchClassNameEquals) {
		this.searchClassNameEquals = searchClassNameEquals;
	}

	public String[] getSearchHostUnitIDs() {
		return searchHostUnitIDs;
	}

	public void setSearchHostUnitIDs(String[] searchHostUnitIDs) {
		this.searchHostUnitIDs = searchHostUnitIDs;
	}

	public String getSearchHostUnitName() {
		return searchHostUnitName;
	}

	public void setSearchHostUnitName(String searchHostUnitName) {
		this.searchHostUnitName = searchHostUnitName;
	}

	public void setSearchStartDateStart(Date searchStartDateStart) {
		this.searchStartDateStart = searchStartDateStart;
	}

	public Date getSearchStartDateStart() {
		return this.searchStartDateStart;
	}

	public void setSearchStartDateEnd(Date searchStartDateEnd) {
		this.searchStartDateEnd = searchStartDateEnd;
	}

	public Date getSearchStartDateEnd() {
		return this.searchStartDateEnd;
	}

	public void setSearchEndDateStart(Date searchEndDateStart) {
		this.searchEndDateStart = searchEndDateStart;
	}

	public Date getSearchEndDateStart() {
		return this.searchEndDateStart;
	}

	public void setSearchEndDateEnd(Date searchEndDateEnd) {
		this.searchEndDateEnd = searchEndDateEnd;
	}

	public Date getSearchEndDateEnd() {
		return this.searchEndDateEnd;
	}

	public void setSearchEnterMode(Integer searchEnterMode) {
		this.searchEnterMode = searchEnterMode;
	}

	public Integer getSearchEnterMode() {
		return this.searchEnterMode;
	}

	public Integer[] getSearchEnterModes() {
		return searchEnterModes;
	}

	public void setSearchEnterModes(Integer[] searchEnterModes) {
		this.searchEnterModes = searchEnterModes;
	}

	public void setSearchClassState(Integer searchClassState) {
		this.searchClassState = searchClassState;
	}

	public Integer getSearchClassState() {
		return this.searchClassState;
	}

	public Integer[] getSearchClassStates() {
		return searchClassStates;
	}

	public void setSearchClassStates(Integer[] searchClassStates) {
		this.searchClassStates = searchClassStates;
	}

	public void setSearchPublishState(Integer searchPublishState) {
		this.searchPublishState = searchPublishState;
	}

	public Integer getSearchPublishState() {
		return this.searchPublishState;
	}

	public Integer getSearchTrainingClassType() {
		return searchTrainingClassType;
	}

	public void setSearchTrainingClassType(Integer searchTrainingClassType) {
		this.searchTrainingClassType = searchTrainingClassType;
	}

	public Integer getSearchClassCategory() {
		return searchClassCategory;
	}

	public void setSearchClassCategory(Integer searchClassCategory) {
		this.searchClassCategory = searchClassCategory;
	}

	/**
	 * Array counterpart of searchClassCategory. Keeping both lets a caller pass either one
	 * category or several.
	 */
	private Integer[] searchClassCategorys;

	public Integer[] getSearchClassCategorys() {
		return searchClassCategorys;
	}

	public void setSearchClassCategorys(Integer[] searchClassCategorys) {
		this.searchClassCategorys = searchClassCategorys;
	}

	/**
	 * String forms of the start and end date filters, kept apart from the Date bounds. Setting one
	 * does not fill or clear the other.
	 */
	private String searchStartDateStr;
	private String searchEndDateStr;

	public String getSearchStartDateStr() {
		return searchStartDateStr;
	}

	public void setSearchStartDateStr(String searchStartDateStr) {
		this.searchStartDateStr = searchStartDateStr;
	}

	public String getSearchEndDateStr() {
		return searchEndDateStr;
	}

	public void setSearchEndDateStr(String searchEndDateStr) {
		this.searchEndDateStr = searchEndDateStr;
	}

	// 查询报名通道开启，并且指定报名组织
	private String searchEnterOrgScopeCode;
	/**
	 * searchUserID is stored next to searchEnterOrgScopeCode, but the two setters are independent.
	 * Either can be set without the other.
	 */
	private String searchUserID;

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

	private Integer searchClassUserState; // 查询班级下学生状态

	public Integer getSearchClassUserState() {
		return searchClassUserState;
	}

	public void setSearchClassUserState(Integer searchClassUserState) {
		this.searchClassUserState = searchClassUserState;
	}

	/**
	 * Array form of searchClassUserState. As with the other arrays, null and an empty array are
	 * different values and are passed on unchanged.
	 */
	private Integer[] searchClassUserStates; // 查询班级下学生状态

	public Integer[] getSearchClassUserStates() {
		return searchClassUserStates;
	}

	public void setSearchClassUserStates(Integer[] searchClassUserStates) {
		this.searchClassUserStates = searchClassUserStates;
	}

	private Integer searchClassPassState; // 查询班级下学员结业状态

	public Integer getSearchClassPassState() {
		return searchClassPassState;
	}

	public void setSearchClassPassState(Integer searchClassPassState) {
		this.searchClassPassState = searchClassPassState;
	}

	/**
	 * searchUnitScopeCode is a third scope code field, alongside searchScopeCode and
	 * searchEnterOrgScopeCode. Each is set and read on its own.
	 */
	private String searchUnitScopeCode; // 查询上报单位范围

	public String getSearchUnitScopeCode() {
		return searchUnitScopeCode;
	}

	public void setSearchUnitScopeCode(String searchUnitScopeCode) {
		this.searchUnitScopeCode = searchUnitScopeCode;
	}

	/**
	 * Only a single enter state can be requested; unlike class state, there is no array form.
	 */
	private Integer searchEnterState;// 报名状态("1未开始/未结束 2进行中 3已结束")

	public Integer getSearchEnterState() {
		return searchEnterState;
	}

	public void setSearchEnterState(Integer searchEnterState) {
		this.searchEnterState = searchEnterState;
	}

	/**
	 * Declared last but read by the getters near the top of the class. Both stay null unless a
	 * caller sets them.
	 */
	private Integer searchOffJobState;// 上岗状态(1已上岗 2未上岗)
	private Integer searchIsAbroad;// 是否出国培训（1是 2否）

}
