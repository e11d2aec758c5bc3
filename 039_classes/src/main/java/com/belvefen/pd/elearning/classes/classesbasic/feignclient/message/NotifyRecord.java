/*
 * Holds one notification's receivers, its values and the id and type of its source, as set by the
 * caller.
 */
package com.belvefen.pd.elearning.classes.classesbasic.feignclient.message;

import java.util.List;

/**
 * Value object of its callers: the fields they read and set.
 */
public class NotifyRecord {

    /**
     * The setter keeps the caller's list itself, not a copy, and the getter returns that same
     * list, so changes through either reach both.
     */
    private List<NotifyUserInfo> userList;
    private List<String> valuesList;
    private String sourceId;
    private String sourceType;

    public List<NotifyUserInfo> getUserList() {
        return userList;
    }

    public void setUserList(List<NotifyUserInfo> userList) {
        this.userList = userList;
    }

    public List<String> getValuesList() {
        return valuesList;
    }

    public void setValuesList(List<String> valuesList) {
        this.valuesList = valuesList;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }
}
