/*
 * Row object linking a user to a school department, carrying the link id plus display fields
 * (userName, gh, secondUnitName) that list queries fill or that the service sets for rows in the
 * UNDISTRIBUTED_ID listing.
 */
package com.belvefen.pd.elearning.schooldepartmentuser.service;

public class SchoolDepartmentUser {

    private String linkID;
    private String userID;
    private String schoolDepartmentID;

    private String userName;

    private String gh;

    /**
     * 二级单位名称
     */
    private String secondUnitName;


    /**
     * Used by batchUpdate for new rows; linkID and the display fields stay null.
     */
    public SchoolDepartmentUser(String userID, String schoolDepartmentID) {
        this.userID = userID;
        this.schoolDepartmentID = schoolDepartmentID;
    }

    /**
     * Lets the controller's request binding build an empty instance and fill linkID, userID and
     * schoolDepartmentID from request parameters through the setters.
     */
    public SchoolDepartmentUser() {
    }

    public String getUserName() {
        return userName;
    }

    public String getGh() {
        return gh;
    }

    public String getSecondUnitName() {
        return secondUnitName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setGh(String gh) {
        this.gh = gh;
    }

    public void setSecondUnitName(String secondUnitName) {
        this.secondUnitName = secondUnitName;
    }

    public void setLinkID(String linkID) {
        this.linkID = linkID;
    }

    public String getLinkID() {
        return this.linkID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserID() {
        return this.userID;
    }

    public void setSchoolDepartmentID(String schoolDepartmentID) {
        this.schoolDepartmentID = schoolDepartmentID;
    }

    public String getSchoolDepartmentID() {
        return this.schoolDepartmentID;
    }
}
