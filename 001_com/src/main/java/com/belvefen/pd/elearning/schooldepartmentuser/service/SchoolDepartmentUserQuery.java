/*
 * Search criteria for listing link rows, extending the shared Query base, which also carries the
 * result list back to the controller through setResultList.
 */
package com.belvefen.pd.elearning.schooldepartmentuser.service;

import com.belvefen.kcloud.core.service.Query;

public class SchoolDepartmentUserQuery extends Query<SchoolDepartmentUser> {

    private String searchUserID;
    /**
     * batchUpdate sets this to the ids being reassigned; in ordinary list requests it stays null
     * unless the client binds it, since it has a public setter.
     */
    private String[] searchUserIDs;
    /**
     * The exact value UNDISTRIBUTED_ID makes the service call listNoSchoolDepartmentUser instead
     * of the normal list query.
     */
    private String searchSchoolDepartmentID;

    //模糊查询名称
    private String searchUserName;

    //模糊查询工号
    private String searchGh;

    //查询学院
    private String searchCollegeID;

    public String getSearchUserName() {
        return searchUserName;
    }


    public String getSearchGh() {
        return searchGh;
    }


    public String getSearchCollegeID() {
        return searchCollegeID;
    }

    public void setSearchGh(String searchGh) {
        this.searchGh = searchGh;
    }

    /**
     * The list endpoint overwrites this with the authService.DEPARTID header, so a client-supplied
     * value never reaches the service.
     */
    public void setSearchCollegeID(String searchCollegeID) {
        this.searchCollegeID = searchCollegeID;
    }

    public void setSearchUserName(String searchUserName) {
        this.searchUserName = searchUserName;
    }

    public String[] getSearchUserIDs() {
        return searchUserIDs;
    }

    public void setSearchUserIDs(String[] searchUserIDs) {
        this.searchUserIDs = searchUserIDs;
    }

    public void setSearchUserID(String searchUserID) {
        this.searchUserID = searchUserID;
    }

    public String getSearchUserID() {
        return this.searchUserID;
    }

    public void setSearchSchoolDepartmentID(String searchSchoolDepartmentID) {
        this.searchSchoolDepartmentID = searchSchoolDepartmentID;
    }

    public String getSearchSchoolDepartmentID() {
        return this.searchSchoolDepartmentID;
    }
}
