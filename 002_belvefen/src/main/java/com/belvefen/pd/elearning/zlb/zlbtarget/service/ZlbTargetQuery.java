/*
 * Carries the filter values for target lookups and, through the Query base class, the result list
 * that the list endpoint fills and returns. The list endpoint binds these fields from request
 * parameters. The controller's duplicate check builds two of these itself, one matching the exact
 * name and one the exact number, each limited to enabled targets of the same type and group.
 */
package com.belvefen.pd.elearning.zlb.zlbtarget.service;

import com.belvefen.kcloud.core.service.Query;

/**
 * 指标查询条件，默认使用ZlbTarget里的字段。可根据需求增加
 *
 */
public class ZlbTargetQuery extends Query<ZlbTarget> {

    /**
     *  查询指标名称（模糊查询）
     */
    private String searchTargetName;

    /**
     *  查询指标名称
     */
    private String searchTargetFullName;

    /**
     *  查询指标类型
     */
    private String searchTargetType;

    /**
     *  查询指标分组
     */
    private String searchTargetGroup;

    /**
     *  查询指标编号（模糊查询）
     */
    private String searchTargetNumber;

    /**
     *  查询指标编号
     */
    private String searchTargetFullNumber;

    /**
     *  查询指标状态
     */
    private Integer searchTargetState;


    /**
     * Bound from the searchTargetName request parameter of the list endpoint; the duplicate check
     * uses the full-name field instead.
     */
    public void setSearchTargetName(String searchTargetName) {
        this.searchTargetName = searchTargetName;
    }

    public String getSearchTargetName() {
        return this.searchTargetName;
    }

    public void setSearchTargetType(String searchTargetType) {
        this.searchTargetType = searchTargetType;
    }

    public String getSearchTargetType() {
        return this.searchTargetType;
    }

    public void setSearchTargetGroup(String searchTargetGroup) {
        this.searchTargetGroup = searchTargetGroup;
    }

    public String getSearchTargetGroup() {
        return this.searchTargetGroup;
    }

    public void setSearchTargetNumber(String searchTargetNumber) {
        this.searchTargetNumber = searchTargetNumber;
    }

    public String getSearchTargetNumber() {
        return this.searchTargetNumber;
    }

    /**
     * The duplicate check sets this to 1, so disabled targets never block a name or number.
     */
    public void setSearchTargetState(Integer searchTargetState) {
        this.searchTargetState = searchTargetState;
    }

    public Integer getSearchTargetState() {
        return this.searchTargetState;
    }

    public String getSearchTargetFullName() {
        return searchTargetFullName;
    }

    public void setSearchTargetFullName(String searchTargetFullName) {
        this.searchTargetFullName = searchTargetFullName;
    }

    public String getSearchTargetFullNumber() {
        return searchTargetFullNumber;
    }

    public void setSearchTargetFullNumber(String searchTargetFullNumber) {
        this.searchTargetFullNumber = searchTargetFullNumber;
    }
}
