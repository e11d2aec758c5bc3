/*
 * Holds one class member's record for callers: a ClassUser object alongside separate fields for
 * class, user, organization, scope code, user name, class user state, pass flag and certificate
 * award state. The nested object and the separate fields are independent of each other.
 */
package com.belvefen.pd.elearning.classes.classesface.service;

import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUser;

/**
 * Value object of its callers: the fields they read and set.
 */
public class ClassUserTemplate {

    /**
     * Setting this does not fill userID, userName or the other separate fields, and setting those
     * does not change it, so callers must keep both in step themselves.
     */
    private ClassUser user;
    private String userName;
    private Integer certAwardState;
    private String classID;
    /**
     * Integer wrappers here and in the neighbouring state fields can be null when unset; this
     * class defines no allowed codes.
     */
    private Integer classUserState;
    private Integer isPass;
    private String organizationID;
    private String scopeCode;
    private String userID;

    public ClassUser getUser() {
        return user;
    }

    public void setUser(ClassUser user) {
        this.user = user;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Integer getCertAwardState() {
        return certAwardState;
    }

    public void setCertAwardState(Integer certAwardState) {
        this.certAwardState = certAwardState;
    }

    public String getClassID() {
        return classID;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

    public Integer getClassUserState() {
        return classUserState;
    }

    public void setClassUserState(Integer classUserState) {
        this.classUserState = classUserState;
    }

    public Integer getIsPass() {
        return isPass;
    }

    public void setIsPass(Integer isPass) {
        this.isPass = isPass;
    }

    public String getOrganizationID() {
        return organizationID;
    }

    public void setOrganizationID(String organizationID) {
        this.organizationID = organizationID;
    }

    public String getScopeCode() {
        return scopeCode;
    }

    public void setScopeCode(String scopeCode) {
        this.scopeCode = scopeCode;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
