/*
 * Flattens suggestions and replies into one bean of plain properties, so one list can hold both
 * kinds of row. It has no logic, and the nested User is filled apart from the flat fields.
 */
package com.belvefen.pd.elearning.classes.suggest.service;

import java.util.Date;

/**
 * A class suggestion or a reply to one, as the union of both lists gives them; userIdNew is the user who wrote the row.
 */
public class SuggestReply {
    private String classSuggestID;
    private String classID;
    /**
     * Kept as userIdNew, with accessors getUserIdNew and setUserIdNew; property-based mapping must
     * use this exact name.
     */
    private String userIdNew;
    private String userName;
    private String content;
    private Date createTime;
    /**
     * A nested User beside the flat userName; the two are set separately and may differ, or be
     * null, independently.
     */
    private User user;

    public String getClassSuggestID() {
        return classSuggestID;
    }

    public void setClassSuggestID(String classSuggestID) {
        this.classSuggestID = classSuggestID;
    }

    public String getClassID() {
        return classID;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

    public String getUserIdNew() {
        return userIdNew;
    }

    public void setUserIdNew(String userIdNew) {
        this.userIdNew = userIdNew;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
