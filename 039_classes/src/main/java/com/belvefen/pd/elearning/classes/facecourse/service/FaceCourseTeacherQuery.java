/*
 * Carries filters for course-teacher lists. The DAO binds it under the name query for
 * listFaceCourseTeacher and listFaceTeacher, so mapper statements read each field through that
 * prefix.
 */
package com.belvefen.pd.elearning.classes.facecourse.service;

import com.belvefen.kcloud.core.service.Query;

public class FaceCourseTeacherQuery extends Query<FaceCourseTeacher> {
	
    private String searchFaceCourseID;
    private String searchTeacherName;
    /**
     * The only category filter here is a code, unlike FaceCourseQuery, which filters by category
     * ID.
     */
    private String searchCategoryCode;
    private String searchTeacherID;
    /**
     * Stored as a String, not a boolean. This class gives no meaning to any value, so the rule to
     * follow is whatever the mapper statement tests it against.
     */
    private String teacherIDIsNull;
    /**
     * The single and array forms of teacher ID are independent fields, and the array setters below
     * keep the caller's array by reference.
     */
    private String[] searchTeacherIDs;
    private String[] searchCourseTeacherIDs;

    public String[] getSearchCourseTeacherIDs() {
        return searchCourseTeacherIDs;
    }

    public void setSearchCourseTeacherIDs(String[] searchCourseTeacherIDs) {
        this.searchCourseTeacherIDs = searchCourseTeacherIDs;
    }

    public String getTeacherIDIsNull() {
        return teacherIDIsNull;
    }

    public void setTeacherIDIsNull(String teacherIDIsNull) {
        this.teacherIDIsNull = teacherIDIsNull;
    }

    public String getSearchTeacherID() {
        return searchTeacherID;
    }

    public void setSearchTeacherID(String searchTeacherID) {
        this.searchTeacherID = searchTeacherID;
    }

    public String getSearchCategoryCode() {
        return searchCategoryCode;
    }

    public void setSearchCategoryCode(String searchCategoryCode) {
        this.searchCategoryCode = searchCategoryCode;
    }

    public String getSearchTeacherName() {
        return searchTeacherName;
    }

    public void setSearchTeacherName(String searchTeacherName) {
        this.searchTeacherName = searchTeacherName;
    }

    public String getSearchFaceCourseID() {
        return searchFaceCourseID;
    }

    public void setSearchFaceCourseID(String searchFaceCourseID) {
        this.searchFaceCourseID = searchFaceCourseID;
    }

    public String[] getSearchTeacherIDs() {
        return searchTeacherIDs;
    }

    public void setSearchTeacherIDs(String[] searchTeacherIDs) {
        this.searchTeacherIDs = searchTeacherIDs;
    }
}
