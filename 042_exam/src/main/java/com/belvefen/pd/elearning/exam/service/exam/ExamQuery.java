/*
 * Search criteria bean for exam lists. Each field is an optional filter or option held for
 * whatever query reads it, and there is no logic beyond get and set. Several filters come in both
 * a single-value form and an array form (enter type, exam kind, scope code), and exam start and
 * end times can each be limited by their own pair of bounds; this class does not say how those
 * filters combine. Unset fields stay null, and arrays and the admin scope list are stored and
 * returned by reference. The type parameter is passed straight on to the Query base.
 */
package com.belvefen.pd.elearning.exam.service.exam;

import com.belvefen.kcloud.core.service.Query;

import java.util.Date;
import java.util.List;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * T only parameterizes the Query superclass; no field in this class uses it.
 */
public class ExamQuery<T> extends Query<T> {

    /**
     * <p>
     * Description:考试信息ID<br>
     */
    private String[] searchExamIDs;

    /**
     * 考试名称
     */
    private String searchExamName;

    /**
     * 考试名称全匹配
     */
    private String searchExamNameFull;

    /**
     * <p>
     * Description:多状态搜索<br>
     */
    private Integer[] searchExamState;

    /**
     * <p>
     * Description:开始时间被包含在某区间<br>
     */
    @DateTimeFormat(pattern = "yyyy-MM-dd hh:mm")
    private Date searchExamStartDate;

    /**
     * <p>
     * Description:结束时间被包含在某区间<br>
     */
    @DateTimeFormat(pattern = "yyyy-MM-dd hh:mm")
    private Date searchExamEndDate;

    /**
     * <p>
     * Description:考生关联信息ID<br>
     */
    private String searchExamineeAssociateID;

    /**
     * 适用范围
     */
    private String searchScopeCode;

    /**
     * 多个适用范围Code
     */
    private String[] searchScopeCodes;

    /**
     * 分类ID
     */
    private String searchCategoryID;

    /**
     * Kept apart from searchCategoryID; both can be set on one query, and nothing here checks that
     * they agree.
     */
    private String searchCategoryPath;

    /**
     * 考试类型:1.集中考试  2.模拟考试  3.班级考试
     */
    private Integer searchExamType;

    /**
     * 考生考试状态
     */
    private Integer searchExamineeState;

    /**
     * 用户考试状态
     */
    private Integer searchUserExamState;

    /**
     * 报名类型:1.自主报名  2.组织报名
     */
    private Integer searchEnterType;

    /**
     * <p>
     * Description:多类型搜索<br>
     */
    private Integer[] searchEnterTypes;

    /**
     * <p>
     * Description:报名开始时间被包含在某区间<br>
     */
    private Date searchEnterStartDate;

    /**
     * <p>
     * Description:报名结束时间被包含在某区间<br>
     */
    private Date searchEnterEndDate;

    /**
     * Free-form string with no default and no validation here; it is null when the caller sets
     * none.
     */
    private String sortOrder;

    /**
     * Has the same List<String> type that ICommonService.findAdminScopeCodes returns, so a scope
     * list fetched for an admin can be stored here as it is; the list is kept by reference.
     */
    private List<String> queryAdminScopes;

    /**
     * 开始时间
     */
    private Date searchStartDate;

    /**
     * 结束时间
     */
    private Date searchEndDate;

    /**
     * 结束时间区间开始
     */
    private Date searchEndDateStart;

    /**
     * 结束时间区间结束
     */
    private Date searchEndDateEnd;

    /**
     * 考试开始时间区间开始
     */
    private Date searchSSDateStart;

    /**
     * 考试开始时间区间结束
     */
    private Date searchSEdDateEnd;

    /**
     * 考试结束时间区间开始
     */
    private Date searchESDateStart;

    /**
     * 考试结束时间区间结束
     */
    private Date searchEEDateEnd;

    /**
     * 组织编码搜索(包含下级组织)
     */
    private String searchOrgScopeCode;

    /**
     * 精确查询组织编码
     */
    private String searchExactScopeCode;

    /**
     * 发布考试账号ID搜索
     */
    private String searchUserID;

    /**
     * 考试类别
     */
    private Integer searchExamKind;

    /**
     * 考试类别查询
     */
    private Integer[] searchExamKinds;

    /**
     * 模糊搜索组织名称
     */
    private String searchOrgName;

    /**
     * 搜索岗位类别
     */
    private String searchPositionClass;

    public String getSearchPositionClass() {
        return searchPositionClass;
    }

    public void setSearchPositionClass(String searchPositionClass) {
        this.searchPositionClass = searchPositionClass;
    }

    /**
     * Together with searchSEdDateEnd this bounds the exam start time; each bound is its own
     * nullable field, so leaving one null gives an open-ended range.
     */
    public Date getSearchSSDateStart() {
        return searchSSDateStart;
    }

    public void setSearchSSDateStart(Date searchSSDateStart) {
        this.searchSSDateStart = searchSSDateStart;
    }

    public Date getSearchSEdDateEnd() {
        return searchSEdDateEnd;
    }

    public void setSearchSEdDateEnd(Date searchSEdDateEnd) {
        this.searchSEdDateEnd = searchSEdDateEnd;
    }

    /**
     * Together with searchEEDateEnd this bounds the exam end time, and it is set independently of
     * the start-time bounds above.
     */
    public Date getSearchESDateStart() {
        return searchESDateStart;
    }

    public void setSearchESDateStart(Date searchESDateStart) {
        this.searchESDateStart = searchESDateStart;
    }

    public Date getSearchEEDateEnd() {
        return searchEEDateEnd;
    }

    public void setSearchEEDateEnd(Date searchEEDateEnd) {
        this.searchEEDateEnd = searchEEDateEnd;
    }

    public String getSearchOrgName() {
        return searchOrgName;
    }

    public void setSearchOrgName(String searchOrgName) {
        this.searchOrgName = searchOrgName;
    }

    /**
     * Array form of searchExamKind; both fields exist side by side and can be set together.
     */
    public Integer[] getSearchExamKinds() {
        return searchExamKinds;
    }

    /**
     * Keeps the caller's array itself, so later edits to that array also show in this query.
     */
    public void setSearchExamKinds(Integer[] searchExamKinds) {
        this.searchExamKinds = searchExamKinds;
    }

    public String[] getSearchExamIDs() {
        return searchExamIDs;
    }

    public void setSearchExamIDs(String[] searchExamIDs) {
        this.searchExamIDs = searchExamIDs;
    }

    public Date getSearchEndDateStart() {
        return searchEndDateStart;
    }

    public void setSearchEndDateStart(Date searchEndDateStart) {
        this.searchEndDateStart = searchEndDateStart;
    }

    public Date getSearchEndDateEnd() {
        return searchEndDateEnd;
    }

    public void setSearchEndDateEnd(Date searchEndDateEnd) {
        this.searchEndDateEnd = searchEndDateEnd;
    }

    public Integer getSearchExamKind() {
        return searchExamKind;
    }

    public void setSearchExamKind(Integer searchExamKind) {
        this.searchExamKind = searchExamKind;
    }

    public String getSearchUserID() {
        return searchUserID;
    }

    public void setSearchUserID(String searchUserID) {
        this.searchUserID = searchUserID;
    }

    /**
     * Separate from searchScopeCode, searchScopeCodes and searchExactScopeCode, so several scope
     * filters can be set on one query at once.
     */
    public String getSearchOrgScopeCode() {
        return searchOrgScopeCode;
    }

    public void setSearchOrgScopeCode(String searchOrgScopeCode) {
        this.searchOrgScopeCode = searchOrgScopeCode;
    }

    public String getSearchExactScopeCode() {
        return searchExactScopeCode;
    }

    public void setSearchExactScopeCode(String searchExactScopeCode) {
        this.searchExactScopeCode = searchExactScopeCode;
    }

    /**
     * Array form of searchEnterType; for example, {1, 2} pairs Exam.ENTER_TYPE_SELF with
     * ENTER_TYPE_ORGANIZATION.
     */
    public Integer[] getSearchEnterTypes() {
        return searchEnterTypes;
    }

    public void setSearchEnterTypes(Integer[] searchEnterTypes) {
        this.searchEnterTypes = searchEnterTypes;
    }

    public List<String> getQueryAdminScopes() {
        return queryAdminScopes;
    }

    public void setQueryAdminScopes(List<String> queryAdminScopes) {
        this.queryAdminScopes = queryAdminScopes;
    }

    public Integer getSearchExamineeState() {
        return searchExamineeState;
    }

    public void setSearchExamineeState(Integer searchExamineeState) {
        this.searchExamineeState = searchExamineeState;
    }

    public String getSearchExamName() {
        return searchExamName;
    }

    public void setSearchExamName(String searchExamName) {
        this.searchExamName = searchExamName;
    }

    /**
     * Holds an array of state codes, for example {2, 3} for Exam.EXAM_STATE_PUBLISHED and
     * EXAM_STATE_PROCESSING; the class has no single-value state filter.
     */
    public Integer[] getSearchExamState() {
        return searchExamState;
    }

    public void setSearchExamState(Integer[] searchExamState) {
        this.searchExamState = searchExamState;
    }

    public Date getSearchExamStartDate() {
        return searchExamStartDate;
    }

    public void setSearchExamStartDate(Date searchExamStartDate) {
        this.searchExamStartDate = searchExamStartDate;
    }

    public Date getSearchExamEndDate() {
        return searchExamEndDate;
    }

    public void setSearchExamEndDate(Date searchExamEndDate) {
        this.searchExamEndDate = searchExamEndDate;
    }

    public String getSearchExamineeAssociateID() {
        return searchExamineeAssociateID;
    }

    public void setSearchExamineeAssociateID(String searchExamineeAssociateID) {
        this.searchExamineeAssociateID = searchExamineeAssociateID;
    }

    public String getSearchScopeCode() {
        return searchScopeCode;
    }

    public void setSearchScopeCode(String searchScopeCode) {
        this.searchScopeCode = searchScopeCode;
    }

    /**
     * Array form of searchScopeCode; the two are stored independently, so setting one leaves the
     * other as it was.
     */
    public String[] getSearchScopeCodes() {
        return searchScopeCodes;
    }

    public void setSearchScopeCodes(String[] searchScopeCodes) {
        this.searchScopeCodes = searchScopeCodes;
    }

    public String getSearchCategoryID() {
        return searchCategoryID;
    }

    public void setSearchCategoryID(String searchCategoryID) {
        this.searchCategoryID = searchCategoryID;
    }

    public String getSearchCategoryPath() {
        return searchCategoryPath;
    }

    public void setSearchCategoryPath(String searchCategoryPath) {
        this.searchCategoryPath = searchCategoryPath;
    }

    public Integer getSearchExamType() {
        return searchExamType;
    }

    public void setSearchExamType(Integer searchExamType) {
        this.searchExamType = searchExamType;
    }

    public Integer getSearchEnterType() {
        return searchEnterType;
    }

    public void setSearchEnterType(Integer searchEnterType) {
        this.searchEnterType = searchEnterType;
    }

    public Date getSearchEnterStartDate() {
        return searchEnterStartDate;
    }

    public void setSearchEnterStartDate(Date searchEnterStartDate) {
        this.searchEnterStartDate = searchEnterStartDate;
    }

    public Date getSearchEnterEndDate() {
        return searchEnterEndDate;
    }

    public void setSearchEnterEndDate(Date searchEnterEndDate) {
        this.searchEnterEndDate = searchEnterEndDate;
    }

    /**
     * Separate from searchExamineeState; each is an independent nullable Integer.
     */
    public Integer getSearchUserExamState() {
        return searchUserExamState;
    }

    public void setSearchUserExamState(Integer searchUserExamState) {
        this.searchUserExamState = searchUserExamState;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * searchStartDate and searchEndDate are separate from the exam and enter date filters, and
     * this class does not tie them to either.
     */
    public Date getSearchStartDate() {
        return searchStartDate;
    }

    public void setSearchStartDate(Date searchStartDate) {
        this.searchStartDate = searchStartDate;
    }

    public Date getSearchEndDate() {
        return searchEndDate;
    }

    public void setSearchEndDate(Date searchEndDate) {
        this.searchEndDate = searchEndDate;
    }

    /**
     * This and searchExamName can both be set on one query; setting one does not clear the other.
     */
    public String getSearchExamNameFull() {
        return searchExamNameFull;
    }

    public void setSearchExamNameFull(String searchExamNameFull) {
        this.searchExamNameFull = searchExamNameFull;
    }
}
