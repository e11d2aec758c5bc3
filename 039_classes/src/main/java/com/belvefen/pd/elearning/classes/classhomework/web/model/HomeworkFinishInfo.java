/*
 * Pairs one class user with one homework and a finishState flag, plus the user's name and avatar,
 * so a list of these can show each member's state for a homework.
 */
package com.belvefen.pd.elearning.classes.classhomework.web.model;

/**
 * Value object of its callers: the fields they read and set.
 */
public class HomeworkFinishInfo {

    /**
     * classUserID and userID are distinct ids kept side by side, and neither is derived from the
     * other here.
     */
    private String classUserID;
    /**
     * finishState is a nullable Integer, so unboxing it to int without a null check throws
     * NullPointerException.
     */
    private Integer finishState;
    private String headImg;
    private String homeworkID;
    private String userID;
    private String userName;

    public String getClassUserID() {
        return classUserID;
    }

    public void setClassUserID(String classUserID) {
        this.classUserID = classUserID;
    }

    public Integer getFinishState() {
        return finishState;
    }

    public void setFinishState(Integer finishState) {
        this.finishState = finishState;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getHomeworkID() {
        return homeworkID;
    }

    public void setHomeworkID(String homeworkID) {
        this.homeworkID = homeworkID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
