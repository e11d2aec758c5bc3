package com.belvefen.pd.elearning.classes.rongcloud.service;

/**
 * A user in a class's RongCloud chat group (the group ID is the class ID).
 */
public class RongGroupUser {

    private String rongGroupUserID;
    private String classID;
    private String userID;

    public String getRongGroupUserID() {
        return rongGroupUserID;
    }

    public void setRongGroupUserID(String rongGroupUserID) {
        this.rongGroupUserID = rongGroupUserID;
    }

    public String getClassID() {
        return classID;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
