/*
 * Carries search filters for face course lists. The DAO binds it under the name query for
 * listFaceCourse and listTeacherFaceCourse, so mapper statements reach each field as query plus
 * the field name.
 */
package com.belvefen.pd.elearning.classes.facecourse.service;

import com.belvefen.kcloud.core.service.Query;

import java.util.List;

public class FaceCourseQuery extends Query<FaceCourse>{
    private String searchCourseName;
    private String searchTeacherName;
    /**
     * Course IDs have a list form here and a single form below, and category IDs have a single
     * form and an array form. Each setter sets only its own field, so callers must fill the form
     * that the mapper statement reads.
     */
    private List<String> searchFaceCourseIDs;
    private String searchFaceCourseID;
    private String searchCategoryID;
    /**
     * The setter keeps the caller's array itself, so later changes to that array show up in this
     * query.
     */
    private String[] searchCategoryIDs;
    private String searchTeacherID;

    public String[] getSearchCategoryIDs() {
        return searchCategoryIDs;
    }

    public void setSearchCategoryIDs(String[] searchCategoryIDs) {
        this.searchCategoryIDs = searchCategoryIDs;
    }

    public String getSearchCategoryID() {
        return searchCategoryID;
    }

    public void setSearchCategoryID(String searchCategoryID) {
        this.searchCategoryID = searchCategoryID;
    }

    public String getSearchFaceCourseID() {
        return searchFaceCourseID;
    }

    public void setSearchFaceCourseID(String searchFaceCourseID) {
        this.searchFaceCourseID = searchFaceCourseID;
    }

    public List<String> getSearchFaceCourseIDs() {
        return searchFaceCourseIDs;
    }

    public void setSearchFaceCourseIDs(List<String> searchFaceCourseIDs) {
        this.searchFaceCourseIDs = searchFaceCourseIDs;
    }

    public String getSearchTeacherName() {
        return searchTeacherName;
    }

    public void setSearchTeacherName(String searchTeacherName) {
        this.searchTeacherName = searchTeacherName;
    }

    public void setSearchCourseName(String searchCourseName) {
        this.searchCourseName = searchCourseName;
    }

    public String getSearchCourseName() {
        return searchCourseName;
    }

    public String getSearchTeacherID() {
        return searchTeacherID;
    }

    public void setSearchTeacherID(String searchTeacherID) {
        this.searchTeacherID = searchTeacherID;
    }
    
}
