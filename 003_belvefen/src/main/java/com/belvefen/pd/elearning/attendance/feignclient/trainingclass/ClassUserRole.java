/*
 * Links one userID to one roleID within one classID. It is the row type
 * MsClassFeignClient.getRoleUserID returns when asked for the holders of a role code in a class.
 */
package com.belvefen.pd.elearning.attendance.feignclient.trainingclass;

/**
 * A class user holding a class role.
 */
public class ClassUserRole {
    private String userID;
    private String roleID;
    private String classID;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getClassID() {
        return classID;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }
}
