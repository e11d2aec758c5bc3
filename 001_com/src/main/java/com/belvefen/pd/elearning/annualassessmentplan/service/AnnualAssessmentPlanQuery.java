/*
 * Filter for the plan lists and statistics. It extends the shared Query base and is read by the
 * SQL under the parameter name query. For the three year-based methods, the service fills two
 * fields itself: a null searchYear becomes the current calendar year, and searchPlanId is replaced
 * by the plan found for that year. Because the service changes the caller's own object, these
 * values are still set after the call returns. The other fields come from callers and reach the
 * SQL as given, null included.
 */
package com.belvefen.pd.elearning.annualassessmentplan.service;

import com.belvefen.kcloud.core.service.Query;

/**
 * T is handed to Query and is not used in this class.
 */
public class AnnualAssessmentPlanQuery<T> extends Query<T> {

    private String searchPlanName;

    private Integer searchYear;

    private Integer searchState;

    /**
     * Whatever the caller sets here is overwritten in the year-based service methods.
     */
    private String searchPlanId;

    private String searchCollegeName;

    /**
     * Matches the archivingStatus carried by PlanCollegeBean rows.
     */
    private Integer searchArchivingStatus;

    private String searchCollegeID;

    private String searchSystemID;

    /**系统名称**/
    private String searchSystemName;

    /**
     * 教师层级,部级老师和学院老师的区分**/
    private String searchLevel;

    public String getSearchSystemName() {
        return searchSystemName;
    }

    public void setSearchSystemName(String searchSystemName) {
        this.searchSystemName = searchSystemName;
    }

    public String getSearchLevel() {
        return searchLevel;
    }

    public void setSearchLevel(String searchLevel) {
        this.searchLevel = searchLevel;
    }

    public String getSearchSystemID() {
        return searchSystemID;
    }

    public void setSearchSystemID(String searchSystemID) {
        this.searchSystemID = searchSystemID;
    }

    public String getSearchCollegeID() {
        return searchCollegeID;
    }

    public void setSearchCollegeID(String searchCollegeID) {
        this.searchCollegeID = searchCollegeID;
    }

    public String getSearchPlanId() {
        return searchPlanId;
    }

    public void setSearchPlanId(String searchPlanId) {
        this.searchPlanId = searchPlanId;
    }

    public String getSearchCollegeName() {
        return searchCollegeName;
    }

    public void setSearchCollegeName(String searchCollegeName) {
        this.searchCollegeName = searchCollegeName;
    }

    public Integer getSearchArchivingStatus() {
        return searchArchivingStatus;
    }

    public void setSearchArchivingStatus(Integer searchArchivingStatus) {
        this.searchArchivingStatus = searchArchivingStatus;
    }

    public void setSearchPlanName(String searchPlanName){
        this.searchPlanName = searchPlanName;
    }

    public String getSearchPlanName(){
        return this.searchPlanName;
    }

    public void setSearchYear(Integer searchYear){
        this.searchYear = searchYear;
    }

    public Integer getSearchYear(){
        return this.searchYear;
    }

    public void setSearchState(Integer searchState){
        this.searchState = searchState;
    }

    public Integer getSearchState(){
        return this.searchState;
    }
}
