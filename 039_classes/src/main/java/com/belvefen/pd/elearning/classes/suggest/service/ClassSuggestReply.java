/*
 * Holds one reply to a class suggestion as plain get/set properties with no logic; classSuggestID
 * ties it to the suggestion it answers.
 */
package com.belvefen.pd.elearning.classes.suggest.service;

import java.util.Date;

/**
 * 班级意见回复 Bean
 */
public class ClassSuggestReply {
    private String classSuggestReplyID;
    private String classSuggestID;
    /**
     * Spelled relpyTime, and its accessors are getRelpyTime and setRelpyTime, so any name-based
     * binding of this bean must use that spelling.
     */
    private Date relpyTime;
    /**
     * userID and userName are stored side by side, and nothing here keeps the name in step with
     * the ID.
     */
    private String userID;
    private String userName;
    private String replyContent;

    public String getClassSuggestReplyID() {
        return classSuggestReplyID;
    }

    public void setClassSuggestReplyID(String classSuggestReplyID) {
        this.classSuggestReplyID = classSuggestReplyID;
    }

    public String getClassSuggestID() {
        return classSuggestID;
    }

    public void setClassSuggestID(String classSuggestID) {
        this.classSuggestID = classSuggestID;
    }

    public Date getRelpyTime() {
        return relpyTime;
    }

    public void setRelpyTime(Date relpyTime) {
        this.relpyTime = relpyTime;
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

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }
}
