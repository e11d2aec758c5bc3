/*
 * Carries search filters for listing examinees (name, pass state, organisation, best score and a
 * set of user IDs) on top of the generic query type it extends. T is the row type passed through
 * to that base type.
 */
package com.belvefen.pd.elearning.exam.service.examinee;

import com.belvefen.kcloud.core.service.Query;

/**
 * @Title ExamineeQuery:考试人员Examinee的搜索条件
 */
public class ExamineeQuery<T> extends Query<T> {
    //@desc searchExamineeName:搜索:学员姓名
    private String searchExamineeName;

    //搜索:考试通过状态
    private Integer searchPassState;

    //搜索:组织机构
    private String searchOrgName;

    /**
     * Restricts the search to these user IDs. The getter and setter hand over the array reference
     * itself, so a change to the caller's array also changes the query.
     */
    private String[] userIDs;

    //搜索:最高分
    private Integer searchMaxScore;

    public String[] getUserIDs() {
        return userIDs;
    }

    public void setUserIDs(String[] userIDs) {
        this.userIDs = userIDs;
    }

    /**
     * Boxed, so null can stand for "no best-score filter".
     */
    public Integer getSearchMaxScore() {
        return searchMaxScore;
    }

    public void setSearchMaxScore(Integer searchMaxScore) {
        this.searchMaxScore = searchMaxScore;
    }

    public String getSearchExamineeName() {
        return searchExamineeName;
    }

    public void setSearchExamineeName(String searchExamineeName) {
        this.searchExamineeName = searchExamineeName;
    }

    public Integer getSearchPassState() {
        return searchPassState;
    }

    public void setSearchPassState(Integer searchPassState) {
        this.searchPassState = searchPassState;
    }

    public String getSearchOrgName() {
        return searchOrgName;
    }

    public void setSearchOrgName(String searchOrgName) {
        this.searchOrgName = searchOrgName;
    }
}
