/*
 * Filter criteria for the learning statistics lookup, passed whole to the mapper under the name
 * query. It inherits paging and result holding from Query<LearnStat>. The controller sets the page
 * size and the result list on it, then wraps that same object for the response, so one instance
 * serves as both request and reply. Spring fills these fields from request parameters by property
 * name.
 */
package com.belvefen.pd.elearning.course.learnstat.service;

import com.belvefen.kcloud.core.service.Query;

import java.util.Date;

public class LearnStatQuery extends Query<LearnStat> {

    private String searchUserName;

    private String searchCourseId;
    private String searchCourseName;

    /**
     * Bounds of the join-date filter; each stays null when its request parameter is absent.
     */
    private Date  searchJoinDateStart;
    private Date  searchJoinDateEnd;
    private Integer searchPassState;
    /**
     * The Swagger docs list this only for the paged list, but it is bound on the export endpoints
     * as well.
     */
    private String searchStudentNumber;

    public String getSearchStudentNumber() {
        return searchStudentNumber;
    }

    public void setSearchStudentNumber(String searchStudentNumber) {
        this.searchStudentNumber = searchStudentNumber;
    }

    public String getSearchUserName() {
        return searchUserName;
    }

    public String getSearchCourseId() {
        return searchCourseId;
    }


    public void setSearchUserName(String searchUserName) {
        this.searchUserName = searchUserName;
    }

    public void setSearchCourseId(String searchCourseId) {
        this.searchCourseId = searchCourseId;
    }

    public String getSearchCourseName() {
        return searchCourseName;
    }

    public Date getSearchJoinDateStart() {
        return searchJoinDateStart;
    }

    public Date getSearchJoinDateEnd() {
        return searchJoinDateEnd;
    }

    public Integer getSearchPassState() {
        return searchPassState;
    }

    public void setSearchCourseName(String searchCourseName) {
        this.searchCourseName = searchCourseName;
    }

    public void setSearchJoinDateStart(Date searchJoinDateStart) {
        this.searchJoinDateStart = searchJoinDateStart;
    }

    public void setSearchJoinDateEnd(Date searchJoinDateEnd) {
        this.searchJoinDateEnd = searchJoinDateEnd;
    }

    public void setSearchPassState(Integer searchPassState) {
        this.searchPassState = searchPassState;
    }
}
