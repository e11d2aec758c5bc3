/*
 * Search criteria for learning-flow listings, added to the shared Query base: user, begin and end
 * time, year, course, scope code and an include-children flag. Both DAOs bind an instance as
 * "query", so mapping statements read these fields through that name; any field left unset is
 * null.
 */
package com.belvefen.pd.elearning.course.userlearningflow.service;

import com.belvefen.kcloud.core.service.Query;

public class UserLearningFlowQuery<T> extends Query<T> {
    private String searchUserID;
    /**
     * 开始时间
     */
    private Long searchBeignTime;
    /**
     * 结束时间
     */
    private Long searchEndTime;

    /**
     * The year is a String here, while getLearningFlows takes it as an Integer.
     */
    private String searchYear;
    private String searchCourseID;

    private String searchScopeCode;

    /**
     * Integer, not boolean; no values are defined in this class.
     */
    private Integer searchIncludeChild;

    public Integer getSearchIncludeChild() {
        return searchIncludeChild;
    }

    public void setSearchIncludeChild(Integer searchIncludeChild) {
        this.searchIncludeChild = searchIncludeChild;
    }

    public String getSearchScopeCode() {
        return searchScopeCode;
    }

    public void setSearchScopeCode(String searchScopeCode) {
        this.searchScopeCode = searchScopeCode;
    }

    public String getSearchUserID() {
        return searchUserID;
    }

    public void setSearchUserID(String searchUserID) {
        this.searchUserID = searchUserID;
    }

    /**
     * The bean property is named from this getter, so renaming it changes the name that mapping
     * statements must use.
     */
    public Long getSearchBeignTime() {
        return searchBeignTime;
    }

    public void setSearchBeignTime(Long searchBeignTime) {
        this.searchBeignTime = searchBeignTime;
    }

    public Long getSearchEndTime() {
        return searchEndTime;
    }

    public void setSearchEndTime(Long searchEndTime) {
        this.searchEndTime = searchEndTime;
    }

    public String getSearchYear() {
        return searchYear;
    }

    public void setSearchYear(String searchYear) {
        this.searchYear = searchYear;
    }

    public String getSearchCourseID() {
        return searchCourseID;
    }

    public void setSearchCourseID(String searchCourseID) {
        this.searchCourseID = searchCourseID;
    }
}
