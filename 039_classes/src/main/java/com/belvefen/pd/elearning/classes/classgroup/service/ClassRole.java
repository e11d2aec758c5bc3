/*
 * Holds one role of a class as a plain bean: its name and code, the owning class id, and who
 * created it and when. It has no role id field, unlike the ClassRole in the role package.
 */
package com.belvefen.pd.elearning.classes.classgroup.service;

import java.util.Date;

/**
 * Value object of its callers: the fields they read and set.
 */
public class ClassRole {

    private String roleName;
    private String classID;
    /**
     * createDate is a mutable java.util.Date and the setter stores the reference it is given, so a
     * caller that later changes that Date changes this role's value too.
     */
    private Date createDate;
    private String createUser;
    private String roleCode;

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getClassID() {
        return classID;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }
}
