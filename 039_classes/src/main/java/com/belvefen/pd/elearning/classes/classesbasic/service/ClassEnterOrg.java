/*
 * Ties one organization, by id, name and scope code, to a class by its id, plus a limit number;
 * every field is stored as given.
 */
package com.belvefen.pd.elearning.classes.classesbasic.service;

/**
 * Value object of its callers: the fields they read and set.
 */
public class ClassEnterOrg {

    private String organizationId;
    private String organizationName;
    private String classID;
    /**
     * Boxed: null until set, and nothing here rejects zero or negative values, so a caller reading
     * it as an int must allow for both.
     */
    private Integer limitNum;
    private String scopeCode;

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getClassID() {
        return classID;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

    public Integer getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(Integer limitNum) {
        this.limitNum = limitNum;
    }

    public String getScopeCode() {
        return scopeCode;
    }

    public void setScopeCode(String scopeCode) {
        this.scopeCode = scopeCode;
    }
}
