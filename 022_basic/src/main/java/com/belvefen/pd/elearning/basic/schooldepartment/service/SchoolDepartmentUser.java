/*
 * Bean for one link between a user and a school department: linkID identifies the link, userID and
 * schoolDepartmentID name its two ends, and the DAO loads a link by its link id.
 */
package com.belvefen.pd.elearning.basic.schooldepartment.service;

public class SchoolDepartmentUser {
    private String linkID;
    private String userID;
    private String schoolDepartmentID;

    public void setLinkID(String linkID) {
         this.linkID = linkID;
     }
     public String getLinkID() {
         return linkID;
     }

    public void setUserID(String userID) {
         this.userID = userID;
     }
     public String getUserID() {
         return userID;
     }

    public void setSchoolDepartmentID(String schoolDepartmentID) {
         this.schoolDepartmentID = schoolDepartmentID;
     }
     public String getSchoolDepartmentID() {
         return schoolDepartmentID;
     }

}
