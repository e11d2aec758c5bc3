/*
 * Filter criteria for InformationDao's list queries, which bind it under the name query. It
 * extends the platform Query base typed to Information. Each field is an optional search value
 * that callers set and the mapped SQL reads, and nothing here validates, defaults or derives them.
 */
package com.belvefen.pd.elearning.basic.information.basic.information.service;

import com.belvefen.kcloud.core.service.Query;

/**
 * Unset fields stay null, so a caller sets only the filters it wants.
 */
public class InformationQuery extends Query<Information> {

    /** 标题模糊查询 **/
    private String searchTitle;

    /** 关键词模糊查询 **/
    private String searchKeyWords;

    /** 在哪个主体下获取数据 **/
    private String searchScopeCode;

    /** 根据分类code查询信息 **/
    private String searchCategoryCode;
    /**
     * 根据一系列分类ID 查询信息
     **/
    private String[] searchCategoryIDs;

    /** 获取这个分类下面的信息 **/
    private String searchCategoryID;

    /** 是否包含子分类下的信息 **/
    private Integer searchHasChild;

    /** 查询状态 **/
    private String searchState;

    /**
     * 查询树路径
     **/
    private String searchTreePath;
    /** 推荐范围  1pc端  2app 端  3全部**/
    private Integer searchInformationRange;
    /** 信息ID **/
    private String[] searchInformationIDs;

    /**
     * 是否置顶
     **/
    private String searchIsTop;

    /**
     * 根分类编码
     **/
    private String searchRootCateCode;
    // 用于查询排序值小的数据
    private Integer searchLessOrderNum;

    /**
     * Returns the array itself, not a copy, so later changes to it by the caller show up in the
     * query.
     */
    public String[] getSearchInformationIDs() {
        return searchInformationIDs;
    }

    public void setSearchInformationIDs(String[] searchInformationIDs) {
        this.searchInformationIDs = searchInformationIDs;
    }

    public String getSearchRootCateCode() {
        return searchRootCateCode;
    }

    public void setSearchRootCateCode(String searchRootCateCode) {
        this.searchRootCateCode = searchRootCateCode;
    }

    public String getSearchCategoryCode() {
        return searchCategoryCode;
    }

    public void setSearchCategoryCode(String searchCategoryCode) {
        this.searchCategoryCode = searchCategoryCode;
    }

    public String getSearchTreePath() {
        return searchTreePath;
    }

    public void setSearchTreePath(String searchTreePath) {
        this.searchTreePath = searchTreePath;
    }

    /**
     * Uses the same values as Information.INFORMATION_RANGE_PC, INFORMATION_RANGE_APP and
     * INFORMATION_RANGE_All (1, 2, 3).
     */
    public Integer getSearchInformationRange() {
        return searchInformationRange;
    }

    public void setSearchInformationRange(Integer searchInformationRange) {
        this.searchInformationRange = searchInformationRange;
    }

    /**
     * Following the note on Information.orderNum, a value of 5 keeps items with orderNum 3 or 5
     * and drops one with 6.
     */
    public Integer getSearchLessOrderNum() {
        return searchLessOrderNum;
    }

    public void setSearchLessOrderNum(Integer searchLessOrderNum) {
        this.searchLessOrderNum = searchLessOrderNum;
    }

    /**
     * A String here, while Information.isTop is an Integer with IS_TOP_YES 1 and IS_TOP_NO 2.
     */
    public String getSearchIsTop() {
        return searchIsTop;
    }

    public void setSearchIsTop(String searchIsTop) {
        this.searchIsTop = searchIsTop;
    }

    public void setSearchTitle(String searchTitle){
        this.searchTitle = searchTitle;
    }
    public String getSearchTitle(){
        return searchTitle;
    }
    public void setSearchKeyWords(String searchKeyWords){
        this.searchKeyWords = searchKeyWords;
    }
    public String getSearchKeyWords(){
        return searchKeyWords;
    }
    public void setSearchScopeCode(String searchScopeCode){
        this.searchScopeCode = searchScopeCode;
    }
    public String getSearchScopeCode(){
        return searchScopeCode;
    }

    public String getSearchCategoryID() {
        return searchCategoryID;
    }

    public void setSearchCategoryID(String searchCategoryID) {
        this.searchCategoryID = searchCategoryID;
    }

    public Integer getSearchHasChild() {
        return searchHasChild;
    }

    public void setSearchHasChild(Integer searchHasChild) {
        this.searchHasChild = searchHasChild;
    }

    /**
     * Compared against state codes such as Information.STATE_NO_PUBLISH and STATE_YES_PUBLISH.
     */
    public String getSearchState() {
        return searchState;
    }

    public void setSearchState(String searchState) {
        this.searchState = searchState;
    }

    /**
     * This holds the caller's array as given, so later edits to that array change the filter.
     */
    public String[] getSearchCategoryIDs() {
        return searchCategoryIDs;
    }

    public void setSearchCategoryIDs(String[] searchCategoryIDs) {
        this.searchCategoryIDs = searchCategoryIDs;
    }
}
