/*
 * Holds search criteria for training classes in plain mutable fields, each read and written
 * through a getter and setter pair with no checks, defaults or conversion. It extends Query<T>, so
 * whatever the base type carries travels with these filters. Some criteria come in both a single
 * and an array form (class state, class category), and the start and end dates come both as Date
 * ranges and as Strings. Nothing here links the paired forms, so a caller must set whichever one
 * the reading code uses. Every field starts null.
 */
package com.belvefen.pd.elearning.basic.information.recommend.client.classes;

import com.belvefen.kcloud.core.service.Query;

import java.util.Date;

public class TrainingClassQuery<T> extends Query<T> {
	
    //班级Id集合
    private String[] searchClassIDs;
    
    //班级名称搜索，like处理
    private String searchClassName;
    
    //班级名称搜索，equals处理
    private String searchClassNameEquals;
    
    //主办单位,集合搜索
    private String[] searchHostUnitIDs;
    
    //主办单位，like处理
    private String searchHostUnitName;
    
    //开始时间范围查询,开始
    private Date searchStartDateStart;
    
    //开始时间范围查询,结束
    private Date searchStartDateEnd;
    
    //结束时间范围查询,开始
    private Date searchEndDateStart;
    
    //结束时间范围查询,结束
    private Date searchEndDateEnd;
    
    //报名方式(1.无需审核 2:个人申请报名)
    private Integer searchEnterMode;
    
    //班级状态1:报名中 2:培训中 3:已过期
    private Integer searchClassState;
    /**
     * Array form of the class state filter, held apart from searchClassState; setting one neither
     * sets nor clears the other, so both may be set at once.
     */
    private Integer[] searchClassStates;
    
    /**发布状态 1待发布 2已发布 **/
    private Integer searchPublishState;
    
    //班级类型,行政班 or 专业班 不搜索则代表不分类型
    private Integer searchTrainingClassType;
    
    //班级类别1:调训班，  2:新增班,3:线上班  多个类别
    private Integer searchClassCategory;
    /**
     * Array form of the category filter, independent of searchClassCategory in the same way as the
     * two class state fields.
     */
    private Integer[] searchClassCategorys;
    
    //开普时间，查询开始 String
    private String searchStartDateStr;
    
    //结束时间，查询结束 str
    private String searchEndDateStr;
    /**
     * Held apart from searchScopeCode and searchUnitScopeCode; the query stores three scope codes,
     * and nothing here derives one from another.
     */
    private String searchEnterOrgScopeCode;
    private String searchScopeCode;
    private String searchOrgID;
    /**
     * Class IDs to leave out, the counterpart of searchClassIDs; a caller may set both arrays, and
     * this class does not check them for overlap or duplicates.
     */
    private String[] searchNotClassIDs;
	/**
	 * Audit and report states are bare Integers with no value set defined in this class, so the
	 * accepted codes are decided by the code that reads the query.
	 */
	private Integer searchAuditState;
	private Integer searchReportState;
    
    
    private String searchUnitScopeCode;



	public String getSearchUnitScopeCode() {
		return searchUnitScopeCode;
	}

	public void setSearchUnitScopeCode(String searchUnitScopeCode) {
		this.searchUnitScopeCode = searchUnitScopeCode;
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
	 * Returns the stored array itself rather than a copy, so changes made through the returned
	 * array show up in this query.
	 */
	public String[] getSearchClassIDs() {
		return searchClassIDs;
	}

	/**
	 * Keeps the caller's array by reference; an empty array and null are both stored as given,
	 * with no check here.
	 */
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

	/**
	 * Range bounds are stored as given; nothing here checks that the start comes before the end or
	 * that both bounds are set.
	 */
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

	public void setSearchClassState(Integer searchClassState) {
		this.searchClassState = searchClassState;
	}
	
	public Integer getSearchClassState() {
		return this.searchClassState;
	}

    /**
     * Like the other array getters, this returns the stored array itself, not a copy.
     */
    public Integer[] getSearchClassStates() {
        return searchClassStates;
    }

    public void setSearchClassStates(Integer[] searchClassStates) {
        this.searchClassStates = searchClassStates;
    }

    public void setSearchPublishState(Integer searchPublishState) {
		this.searchPublishState = searchPublishState;
	}

	public Integer getSearchPublishState(){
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

	public Integer[] getSearchClassCategorys() {
		return searchClassCategorys;
	}

	public void setSearchClassCategorys(Integer[] searchClassCategorys) {
		this.searchClassCategorys = searchClassCategorys;
	}

	/**
	 * String form of the start date, stored unparsed; its format is not checked here, and it is
	 * not kept in step with the Date range fields.
	 */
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
    
    
}
