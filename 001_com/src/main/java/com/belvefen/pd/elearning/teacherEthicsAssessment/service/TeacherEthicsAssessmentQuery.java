/*
 * Holds optional filter values for assessment searches, which the data layer receives under the
 * query key, and extends the shared Query base type with its generic parameter. Each field starts
 * null and a plain setter fills it, so a filter counts as unset until given a value. State, plan
 * id and applicant user id each have a single and an array form, and submit time has start and end
 * bounds.
 */
package com.belvefen.pd.elearning.teacherEthicsAssessment.service;

import com.belvefen.kcloud.core.service.Query;

import java.util.Date;

import org.springframework.stereotype.Component;

/**
 * @Description 教师师德测评Query
 */
@Component
public class TeacherEthicsAssessmentQuery<T> extends Query<T> {

    private String searchAssessId;
    private Integer searchAssessmentType;
    /**
     * Single state code, alongside searchStates for a set of codes and searchExceptionState as a
     * separate value; with no checks here, any combination can be set at once.
     */
    private Integer searchState;
    private Integer [] searchStates;
    private Integer searchExceptionState;
    /**
     * Single plan id; searchPlanIDs holds a set of ids, and both may be set on the same query.
     */
    private String searchPlanID;
    private String searchApplicatName;
    private String searchApplicatUserId;
    /**
     * Array form of searchApplicatUserId; the setter keeps the caller's array, so later changes to
     * its elements show through the query.
     */
    private String [] searchApplicatUserIds;
    private String searchSubjectMatter;
    private String searchAssessorId;
    /**
     * Start and end bounds for submit time; nothing here checks that start comes before end or
     * that both are set.
     */
    private Date searchSubmitTimeStart;
    private Date searchSubmitTimeEnd;
    private String searchGh;
    private String searchCollege;
    private String [] searchPlanIDs;
    private String searchScopeCode;


    public String[] getSearchApplicatUserIds() {
        return searchApplicatUserIds;
    }

    public void setSearchApplicatUserIds(String[] searchApplicatUserIds) {
        this.searchApplicatUserIds = searchApplicatUserIds;
    }

    public String getSearchScopeCode() {
        return searchScopeCode;
    }

    public void setSearchScopeCode(String searchScopeCode) {
        this.searchScopeCode = searchScopeCode;
    }

    public Integer getSearchExceptionState() {
        return searchExceptionState;
    }

    public void setSearchExceptionState(Integer searchExceptionState) {
        this.searchExceptionState = searchExceptionState;
    }

    public String[] getSearchPlanIDs() {
        return searchPlanIDs;
    }

    /**
     * Stores the caller's array without copying.
     */
    public void setSearchPlanIDs(String[] searchPlanIDs) {
        this.searchPlanIDs = searchPlanIDs;
    }

    public String getSearchCollege() {
        return searchCollege;
    }

    public void setSearchCollege(String searchCollege) {
        this.searchCollege = searchCollege;
    }

    public String getSearchGh() {
        return searchGh;
    }

    public void setSearchGh(String searchGh) {
        this.searchGh = searchGh;
    }

    /**
     * Returns the stored array itself, so a caller that edits its elements edits the query's
     * filter.
     */
    public Integer[] getSearchStates() {
        return searchStates;
    }

    public Date getSearchSubmitTimeStart() {
        return searchSubmitTimeStart;
    }

    public Date getSearchSubmitTimeEnd() {
        return searchSubmitTimeEnd;
    }

    /**
     * Keeps the array reference; an empty array is stored as empty, distinct from null.
     */
    public void setSearchStates(Integer[] searchStates) {
        this.searchStates = searchStates;
    }

    public void setSearchSubmitTimeStart(Date searchSubmitTimeStart) {
        this.searchSubmitTimeStart = searchSubmitTimeStart;
    }

    public void setSearchSubmitTimeEnd(Date searchSubmitTimeEnd) {
        this.searchSubmitTimeEnd = searchSubmitTimeEnd;
    }

    public String getSearchAssessorId() {
        return searchAssessorId;
    }

    public void setSearchAssessorId(String searchAssessorId) {
        this.searchAssessorId = searchAssessorId;
    }

    public String getSearchSubjectMatter() {
        return searchSubjectMatter;
    }

    public void setSearchSubjectMatter(String searchSubjectMatter) {
        this.searchSubjectMatter = searchSubjectMatter;
    }

    public String getSearchApplicatUserId() {
        return searchApplicatUserId;
    }

    public void setSearchApplicatUserId(String searchApplicatUserId) {
        this.searchApplicatUserId = searchApplicatUserId;
    }

    public String getSearchApplicatName() {
        return searchApplicatName;
    }

    public void setSearchApplicatName(String searchApplicatName) {
        this.searchApplicatName = searchApplicatName;
    }

    public void setSearchAssessmentType(Integer searchAssessmentType) {
        this.searchAssessmentType = searchAssessmentType;
    }

    public Integer getSearchAssessmentType() {
        return searchAssessmentType;
    }

    public void setSearchState(Integer searchState) {
        this.searchState = searchState;
    }

    public Integer getSearchState() {
        return searchState;
    }

    public void setSearchPlanID(String searchPlanID) {
        this.searchPlanID = searchPlanID;
    }

    public String getSearchPlanID() {
        return searchPlanID;
    }

    public String getSearchAssessId() {
        return searchAssessId;
    }

    public void setSearchAssessId(String searchAssessId) {
        this.searchAssessId = searchAssessId;
    }


}
