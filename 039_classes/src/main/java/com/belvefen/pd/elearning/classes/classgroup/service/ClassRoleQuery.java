/*
 * Filter object for class-role lists, passed to the mapper under the name "query". It holds role
 * code, type, name, class ID and user ID criteria as nullable fields with plain accessors.
 */
package com.belvefen.pd.elearning.classes.classgroup.service;

import com.belvefen.kcloud.core.service.Query;

/**
 * 班级角色查询
 */
public class ClassRoleQuery extends Query<ClassRole> {

    /**
     * 查询参数：角色编码
     */
    private String searchRoleCode;

    /**
     * 查询参数：角色类型
     *     1表示预置角色
     *     2表示自定义的角色（预留字段）
     */
    private Integer searchRoleType;

    /**
     * 查询参数：角色名称
     */
    private String searchRoleName;

    /**
     * 查询参数：班级id
     */
    private String searchClassID;

    /**
     * User ID criterion; like the other fields it stays null until set.
     */
    private String searchUserID;

    public String getSearchUserID() {
        return searchUserID;
    }

    public void setSearchUserID(String searchUserID) {
        this.searchUserID = searchUserID;
    }

    public String getSearchRoleName() {
        return searchRoleName;
    }

    public void setSearchRoleName(String searchRoleName) {
        this.searchRoleName = searchRoleName;
    }

    public void setSearchRoleCode(String searchRoleCode) {
        this.searchRoleCode = searchRoleCode;
    }

    public String getSearchRoleCode() {
        return searchRoleCode;
    }

    /**
     * Boxed Integer, so besides the values 1 and 2 listed on the field it can be null, which is
     * its starting value.
     */
    public void setSearchRoleType(Integer searchRoleType) {
        this.searchRoleType = searchRoleType;
    }

    public Integer getSearchRoleType() {
        return searchRoleType;
    }

    public String getSearchClassID() {
        return searchClassID;
    }

    public void setSearchClassID(String searchClassID) {
        this.searchClassID = searchClassID;
    }
}
