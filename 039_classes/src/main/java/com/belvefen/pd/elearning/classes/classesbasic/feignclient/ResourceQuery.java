/*
 * Search criteria for resources, extending the shared Query base type with title, type, state, use
 * scope, category, user and ID-list filters. It only stores values through getters and setters.
 * Array fields are kept by reference, so the caller's array and the query share elements.
 */
package com.belvefen.pd.elearning.classes.classesbasic.feignclient;

import com.belvefen.kcloud.core.service.Query;

/**
 * T is passed straight to Query and is not used by any field here.
 */
public class ResourceQuery<T> extends Query<T> {
    private String searchResourceTitle; // 资源名称
    /**
     * These filters are Integer here, while the resource Feign client sends type, state and use
     * scope as Strings, so values must be converted between the two.
     */
    private Integer searchResourceType; // 资源类型
    private Integer searchState; // 发布状态
    private Integer searchUseScope; // 使用范围

    /**
     * The single category ID and the searchCategoryIDs array are separate fields. Nothing here
     * keeps them consistent, so a caller may set either or both.
     */
    private String searchCategoryID;
    private String searchPullTitle;
    private String searchChild;
    private String[] searchCategoryIDs;//资源类别id集合
    private Integer searchHot;
    private String searchUserID;
    /**
     * The included and excluded ID arrays are independent. If an ID is placed in both, this class
     * does not resolve the conflict.
     */
    private String[] searchResourceIDs;
    private String[] searchNotResourceIDs;

    public String[] getSearchNotResourceIDs() {
        return searchNotResourceIDs;
    }

    public void setSearchNotResourceIDs(String[] searchNotResourceIDs) {
        this.searchNotResourceIDs = searchNotResourceIDs;
    }

    public String[] getSearchResourceIDs() {
        return searchResourceIDs;
    }

    public void setSearchResourceIDs(String[] searchResourceIDs) {
        this.searchResourceIDs = searchResourceIDs;
    }

    public String getSearchUserID() {
        return searchUserID;
    }

    public void setSearchUserID(String searchUserID) {
        this.searchUserID = searchUserID;
    }

    public Integer getSearchHot() {
        return searchHot;
    }

    public void setSearchHot(Integer searchHot) {
        this.searchHot = searchHot;
    }

    public String[] getSearchCategoryIDs() {
        return searchCategoryIDs;
    }

    public void setSearchCategoryIDs(String[] searchCategoryIDs) {
        this.searchCategoryIDs = searchCategoryIDs;
    }

    public String getSearchChild() {
        return searchChild;
    }

    public void setSearchChild(String searchChild) {
        this.searchChild = searchChild;
    }

    public String getSearchPullTitle() {
        return searchPullTitle;
    }

    public void setSearchPullTitle(String searchPullTitle) {
        this.searchPullTitle = searchPullTitle;
    }

    public String getSearchCategoryID() {
        return searchCategoryID;
    }

    public void setSearchCategoryID(String searchCategoryID) {
        this.searchCategoryID = searchCategoryID;
    }

    public void setSearchResourceTitle(String searchResourceTitle) {
        this.searchResourceTitle = searchResourceTitle;
    }

    public String getSearchResourceTitle() {
        return searchResourceTitle;
    }

    public void setSearchResourceType(Integer searchResourceType) {
        this.searchResourceType = searchResourceType;
    }

    public Integer getSearchResourceType() {
        return searchResourceType;
    }

    public void setSearchState(Integer searchState) {
        this.searchState = searchState;
    }

    public Integer getSearchState() {
        return searchState;
    }

    public void setSearchUseScope(Integer searchUseScope) {
        this.searchUseScope = searchUseScope;
    }

    public Integer getSearchUseScope() {
        return searchUseScope;
    }

}
