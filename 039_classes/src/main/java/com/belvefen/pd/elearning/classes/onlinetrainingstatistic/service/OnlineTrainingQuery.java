/*
 * Carries the filters and paging for the online-training statistics endpoints, adding person and
 * scope filters to the paging fields inherited from Query. The controller reads searchHasChild and
 * searchTreePath to scope the class search. It passes the name, organisation, position-class and
 * position filters to the user service. It then stores the count and result list back into this
 * same object before wrapping it for the response.
 */
package com.belvefen.pd.elearning.classes.onlinetrainingstatistic.service;

import com.belvefen.kcloud.core.service.Query;

public class OnlineTrainingQuery<T> extends Query<T> {
    //人员姓名
    private String searchName;
    //人员部门
    private String searchOrgName;
    //人员职位
    private String searchPositionClass;
    //人员岗位
    private String searchPosition;
    //搜索单位性质
    private Integer searchHasChild;
    //搜索单位
    private String searchCategoryID;
    //搜索树路径
    private String searchTreePath;

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public String getSearchOrgName() {
        return searchOrgName;
    }

    public void setSearchOrgName(String searchOrgName) {
        this.searchOrgName = searchOrgName;
    }

    public String getSearchPositionClass() {
        return searchPositionClass;
    }

    public void setSearchPositionClass(String searchPositionClass) {
        this.searchPositionClass = searchPositionClass;
    }

    public String getSearchPosition() {
        return searchPosition;
    }

    public void setSearchPosition(String searchPosition) {
        this.searchPosition = searchPosition;
    }

    /**
     * Compared with OnlineTraining.HAS_CHILD_SCOPE to choose whether searchTreePath is applied as
     * a scope match or as a not-like exclusion.
     */
    public Integer getSearchHasChild() {
        return searchHasChild;
    }

    public void setSearchHasChild(Integer searchHasChild) {
        this.searchHasChild = searchHasChild;
    }

    public String getSearchCategoryID() {
        return searchCategoryID;
    }

    public void setSearchCategoryID(String searchCategoryID) {
        this.searchCategoryID = searchCategoryID;
    }

    /**
     * Passed unchanged to the class query as the scope code in either branch.
     */
    public String getSearchTreePath() {
        return searchTreePath;
    }

    public void setSearchTreePath(String searchTreePath) {
        this.searchTreePath = searchTreePath;
    }
}
