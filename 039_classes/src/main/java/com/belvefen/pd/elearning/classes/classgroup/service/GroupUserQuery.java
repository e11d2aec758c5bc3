/*
 * Filter object for a class group's member users, passed to the mapper under the name "query".
 * Unlike the other query classes it keeps a type parameter and hands it to Query, and the mapper
 * and service use it in raw form. It filters by group, class, leader flag, position text, category
 * and user IDs.
 */
package com.belvefen.pd.elearning.classes.classgroup.service;

import com.belvefen.kcloud.core.service.Query;

/**
 * 班级分组用户
 */
public class GroupUserQuery<T> extends Query<T> {

    /**
     * 班级分组id
     */
    private String searchGroupID;


    /**
     * 是否是组长
     * 1:是
     */
    private Integer searchIsGrpLeader;

    /**
     * 职务名称（中文输入）
     */
    private String searchPosition;

    /**
     * 人员类别
     */
    private String searchCategoryID;

    /**
     * Category IDs as an array, held beside the single searchCategoryID. The two are independent
     * fields, and nothing here reconciles them.
     */
    private String[] searchCategoryIDs;

    /**
     * 人员id
     */
    private String[] searchClassUserIDs;

    /**
     * 班级id
     */
    private String searchClassID;

    public String[] getSearchCategoryIDs() {
        return searchCategoryIDs;
    }

    public void setSearchCategoryIDs(String[] searchCategoryIDs) {
        this.searchCategoryIDs = searchCategoryIDs;
    }

    public String getSearchCategoryID() {
        return searchCategoryID;
    }

    public void setSearchCategoryID(String searchCategoryID) {
        this.searchCategoryID = searchCategoryID;
    }

    public String getSearchPosition() {
        return searchPosition;
    }

    public void setSearchPosition(String searchPosition) {
        this.searchPosition = searchPosition;
    }

    public Integer getSearchIsGrpLeader() {
        return searchIsGrpLeader;
    }

    /**
     * Boxed Integer, so it can stay null; the field notes 1 as the leader value.
     */
    public void setSearchIsGrpLeader(Integer searchIsGrpLeader) {
        this.searchIsGrpLeader = searchIsGrpLeader;
    }

    public String getSearchGroupID() {
        return searchGroupID;
    }

    public void setSearchGroupID(String searchGroupID) {
        this.searchGroupID = searchGroupID;
    }

    public String[] getSearchClassUserIDs() {
        return searchClassUserIDs;
    }

    public void setSearchClassUserIDs(String[] searchClassUserIDs) {
        this.searchClassUserIDs = searchClassUserIDs;
    }

    public String getSearchClassID() {
        return searchClassID;
    }

    public void setSearchClassID(String searchClassID) {
        this.searchClassID = searchClassID;
    }
}
