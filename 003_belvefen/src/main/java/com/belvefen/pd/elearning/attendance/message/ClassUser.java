/*
 * Plain bean for one class membership in a class event, read from the classUser list of
 * InteractionStarMessage, such as {"classID":"c1","userID":"u1"}.
 */
package com.belvefen.pd.elearning.attendance.message;

/**
 * A class user carried in the class events.
 */
public class ClassUser {
    /**
     * The class events sent in the tests leave this out, so it stays null for them.
     */
    private String classUserID;
    private String classID;
    private String userID;

    public String getClassUserID() {
        return classUserID;
    }

    public void setClassUserID(String classUserID) {
        this.classUserID = classUserID;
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
