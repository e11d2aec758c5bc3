/*
 * Holds the optional filter criteria for a training-class search, carried on top of the generic
 * Query<T> it extends. Every criterion is a plain field with a getter and setter and no logic of
 * its own. Each setter stores the given value as is, and each getter hands back exactly what was
 * stored. Nothing here validates, converts or links fields, and any field left unset stays null
 * because all fields are object or array types. Several criteria come in both a single-value and
 * an array form, and the date criteria come as Start and End bounds; each of these pairs is held
 * as independent fields.
 */
package com.belvefen.pd.elearning.client.classes;

import com.belvefen.kcloud.core.service.Query;

import java.util.Date;

/**
 * The type parameter T is only passed through to Query; no field or method here uses it.
 */
public class TrainingClassQuery<T> extends Query<T>{
	
	/**
	 * Holds the caller's array reference, not a copy, so changing the array's elements after
	 * setting it also changes the criterion; the same holds for every array field in this class.
	 */
	private String[] searchClassIDs; //班级id
    
	private String searchClassName; //班级名称

	/**
	 * Kept apart from searchClassName; setting one leaves the other untouched, so a query may
	 * carry both at once.
	 */
	private String searchClassNameEquals;

	private String[] searchHostUnitIDs;

	private String searchHostUnitName;
	
	/**
	 * First of four Date fields forming two bound pairs, one for the class start date and one for
	 * the class end date. Nothing checks that a Start bound comes before its End bound, so an
	 * inverted pair is stored as given.
	 */
	private Date searchStartDateStart;
	
	private Date searchStartDateEnd;
	
	private Date searchEndDateStart;
	
	private Date searchEndDateEnd;

	/**
	 * Two more Start/End pairs, for the enter start date and the enter end date, independent of
	 * the class date pairs above. Each is kept as the Date object the caller passed, so mutating
	 * that Date later also alters the stored bound.
	 */
	private Date searchEnterStartDateStart;

	private Date searchEnterStartDateEnd;

	private Date searchEnterEndDateStart;

	private Date searchEnterEndDateEnd;

	/**
	 * Single-value form; searchEnterModes below is a separate field, and setting either one does
	 * not clear or fill the other.
	 */
	private Integer searchEnterMode;

	private Integer[] searchEnterModes;

	/**
	 * Same single/array pairing as searchEnterMode: searchClassState and searchClassStates are
	 * stored independently of each other.
	 */
	private Integer searchClassState;

	private Integer[] searchClassStates;

	/**
	 * Integer rather than boolean, so it can also hold null, which is its value until
	 * setSearchPublishState is called.
	 */
	private Integer searchPublishState; //是否发布
	
	private String searchTrainingType;

	private Integer searchTrainingClassType;

	private Integer searchClassCategory;

	private Integer searchAuditState;
	
	private Integer searchReportState;
	
	/**
	 * Array counterpart of searchClassCategory, declared apart from it and stored just as
	 * independently.
	 */
	private Integer[] searchClassCategorys;
	
	/**
	 * Text forms of dates, kept alongside the Date bounds; this class never parses them or derives
	 * one form from the other.
	 */
	private String searchStartDateStr;
	
	private String searchEndDateStr;

	private String searchScopeCode;
	
	/**
	 * Separate from searchScopeCode, so a single query can carry both scope-code values at the
	 * same time.
	 */
	private String searchScopeCodeNotLike;

	private String searchEnterOrgScopeCode;

	private String searchOrgID;
	
	private String searchUserID;
	
	/**
	 * Held by reference like searchClassIDs; the two arrays are never compared, so one ID may
	 * appear in both.
	 */
	private String[] searchNotClassIDs;

	private Integer searchClassUserState; //班级报名状态

	/**
	 * Array form paired with searchClassUserState above, and stored independently of it.
	 */
	private Integer[] searchClassUserStates;

    private Integer searchClassPassState; //结业状态

	private String searchUnitScopeCode;

	private Integer searchEnterState;

	private Integer searchOffJobState;

	private Integer searchIsAbroad;

	/**
	 * The field is spelled sarchTrainingOrgName and its accessors follow that spelling, so
	 * JavaBeans-style property binding sees a property named sarchTrainingOrgName.
	 */
	private String sarchTrainingOrgName;

	private Integer searchTrainingScope;

	/**
	 * An Integer year, whereas Course keeps courseYear as a String, so code that moves a year
	 * between them must convert it.
	 */
	private Integer searchYear;

	public Integer getSearchYear() {
		return searchYear;
	}

	public void setSearchYear(Integer searchYear) {
		this.searchYear = searchYear;
	}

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

	public String getSearchScopeCodeNotLike() {
		return searchScopeCodeNotLike;
	}

	public void setSearchScopeCodeNotLike(String searchScopeCodeNotLike) {
		this.searchScopeCodeNotLike = searchScopeCodeNotLike;
	}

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
	 * Returns the stored array itself, so a caller that edits the returned array edits this
	 * query's criterion.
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
		return searchClassName;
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
		return searchStartDateStart;
	}
	public void setSearchStartDateEnd(Date searchStartDateEnd) {
		this.searchStartDateEnd = searchStartDateEnd;
	}
	public Date getSearchStartDateEnd() {
		return searchStartDateEnd;
	}
	public void setSearchEndDateStart(Date searchEndDateStart) {
		this.searchEndDateStart = searchEndDateStart;
	}
	public Date getSearchEndDateStart() {
		return searchEndDateStart;
	}
	public void setSearchEndDateEnd(Date searchEndDateEnd) {
		this.searchEndDateEnd = searchEndDateEnd;
	}
	public Date getSearchEndDateEnd() {
		return searchEndDateEnd;
	}
	public void setSearchEnterMode(Integer searchEnterMode) {
		this.searchEnterMode = searchEnterMode;
	}
	public Integer getSearchEnterMode() {
		return searchEnterMode;
	}
	public Integer[] getSearchEnterModes() {
		return searchEnterModes;
	}
	/**
	 * Stores null or an empty array exactly as given; these are different values, so code reading
	 * this field must handle both.
	 */
	public void setSearchEnterModes(Integer[] searchEnterModes) {
		this.searchEnterModes = searchEnterModes;
	}
	public void setSearchClassState(Integer searchClassState) {
		this.searchClassState = searchClassState;
	}
	public Integer getSearchClassState() {
		return searchClassState;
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
		return searchPublishState;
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
	public Integer[] getSearchClassCategorys() {
		return searchClassCategorys;
	}
	public void setSearchClassCategorys(Integer[] searchClassCategorys) {
		this.searchClassCategorys = searchClassCategorys;
	}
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

}
