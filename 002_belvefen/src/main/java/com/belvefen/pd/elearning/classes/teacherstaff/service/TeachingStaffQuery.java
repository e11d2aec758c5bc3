/*
 * Carries the filters of a teaching staff search: work unit, foreign name, name and state. T goes
 * straight to the Query base, so LectureTopicsDao can use the same filters for course
 * arrangements.
 */
package com.belvefen.pd.elearning.classes.teacherstaff.service;

import com.belvefen.kcloud.core.service.Query;

/**
 * Search filters of its callers, paged as a Query.
 */
public class TeachingStaffQuery<T> extends Query<T> {

    /**
     * Plain string filters. Whether they match exactly or partly is decided by the statement that
     * reads them, not here.
     */
    private String searchWorkUnit;
    private String searchFullTeacherForeignName;
    private String searchFullTeacherName;
    /**
     * Boxed, so leaving it null is distinct from asking for either TeacherStaff state constant.
     */
    private Integer searchTeacherState;

    public String getSearchWorkUnit() {
        return searchWorkUnit;
    }

    public void setSearchWorkUnit(String searchWorkUnit) {
        this.searchWorkUnit = searchWorkUnit;
    }

    public String getSearchFullTeacherForeignName() {
        return searchFullTeacherForeignName;
    }

    public void setSearchFullTeacherForeignName(String searchFullTeacherForeignName) {
        this.searchFullTeacherForeignName = searchFullTeacherForeignName;
    }

    public String getSearchFullTeacherName() {
        return searchFullTeacherName;
    }

    public void setSearchFullTeacherName(String searchFullTeacherName) {
        this.searchFullTeacherName = searchFullTeacherName;
    }

    public Integer getSearchTeacherState() {
        return searchTeacherState;
    }

    public void setSearchTeacherState(Integer searchTeacherState) {
        this.searchTeacherState = searchTeacherState;
    }
}
