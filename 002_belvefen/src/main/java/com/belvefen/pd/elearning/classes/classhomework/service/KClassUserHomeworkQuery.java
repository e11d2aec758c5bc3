/*
 * Holds the filters for listing class-user homework and is handed to
 * KClassUserHomeworkDao.listKClassUserHomework under the name "query". Each search field is
 * independent and starts as null. Array filters and scalar filters exist side by side, such as
 * searchHomeworkState and searchHomeworkStates.
 */
package com.belvefen.pd.elearning.classes.classhomework.service;

import com.belvefen.kcloud.core.service.Query;

/**
 * Query is parameterised with KClassUserHomework, the row type this query retrieves.
 */
public class KClassUserHomeworkQuery extends Query<KClassUserHomework> {

    /** 班级ID
     *
     * 数据库字段： CLASS_ID
     * 数据库表： KCLOUD_CLASS */
    private String searchClassID;

    /** 班级作业ID */
    private String searchClassHomeworkID;

    /** 任命
     *
     * 数据库表： KCLOUD_CLASS_USER */
    private String searchPosition;

    /** 姓名
     *
     * 数据库表： KCLOUD_CLASS_USER */
    private String searchName;

    /** 用户名
     *
     * 数据库表： KCLOUD_CLASS_USER */
    private String searchUserName;

    /**
     * An array filter with no doc of its own. Its getter hands back the stored array itself.
     */
    private String[] searchClassUserIDs;

    /** 提交状态 */
    private String searchHomeworkState;

    /** 作业提交状态 */
    private String[] searchHomeworkStates;

    /** 是否共享
     *
     * 数据库字段： shared */
    private Boolean searchShared;

    /**
     * A boxed Integer flag, so it has three states: null, or any integer the caller sets.
     */
    private Integer searchHomeworkAttrIdIsNull;

    /**
     * Unlike searchHomeworkAttrIdIsNull, this is a String and has no documentation.
     */
    private String searchIsHomeworkAttrId;

    /**
     * Despite the is prefix, it returns the stored String unchanged and may return null.
     */
    public String isSearchIsHomeworkAttrId() {
        return searchIsHomeworkAttrId;
    }

    public void setSearchIsHomeworkAttrId(String searchIsHomeworkAttrId) {
        this.searchIsHomeworkAttrId = searchIsHomeworkAttrId;
    }

    /**
     * Returns the boxed value, so callers comparing it must handle null before unboxing.
     */
    public Integer getSearchHomeworkAttrIdIsNull() {
        return searchHomeworkAttrIdIsNull;
    }

    public void setSearchHomeworkAttrIdIsNull(Integer searchHomeworkAttrIdIsNull) {
        this.searchHomeworkAttrIdIsNull = searchHomeworkAttrIdIsNull;
    }

    public String getSearchHomeworkState() {
        return searchHomeworkState;
    }

    public void setSearchHomeworkState(String searchHomeworkState) {
        this.searchHomeworkState = searchHomeworkState;
    }

    public String getSearchUserName() {
        return searchUserName;
    }

    public void setSearchUserName(String searchUserName) {
        this.searchUserName = searchUserName;
    }

    /**
     * Returns the internal array, not a copy.
     */
    public String[] getSearchClassUserIDs() {
        return searchClassUserIDs;
    }

    public void setSearchClassUserIDs(String[] searchClassUserIDs) {
        this.searchClassUserIDs = searchClassUserIDs;
    }

    public String getSearchClassHomeworkID() {
        return searchClassHomeworkID;
    }

    public void setSearchClassHomeworkID(String searchClassHomeworkID) {
        this.searchClassHomeworkID = searchClassHomeworkID;
    }

    public String getSearchClassID() {
        return searchClassID;
    }

    public void setSearchClassID(String searchClassID) {
        this.searchClassID = searchClassID;
    }

    public String getSearchPosition() {
        return searchPosition;
    }

    public void setSearchPosition(String searchPosition) {
        this.searchPosition = searchPosition;
    }

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    /**
     * Boolean with three states: null, true or false.
     */
    public Boolean getSearchShared() {
        return searchShared;
    }

    public void setSearchShared(Boolean searchShared) {
        this.searchShared = searchShared;
    }

    /**
     * Returns the stored array as is, and it may be null.
     */
    public String[] getSearchHomeworkStates() {
        return searchHomeworkStates;
    }

    public void setSearchHomeworkStates(String[] searchHomeworkStates) {
        this.searchHomeworkStates = searchHomeworkStates;
    }
}
