/*
 * Links one user to one role within one class and carries that user's organisation profile. The
 * profile lives in a UserOrgInfo created by the constructor. The name, user name, gender,
 * organisation, position, mobile, head image and email accessors read and write straight through
 * to it, giving a flat view of person and role together. Replacing the profile with setUserOrgInfo
 * redirects all of those accessors to the new object.
 */
package com.belvefen.pd.elearning.classes.classgroup.service;

import com.belvefen.pd.elearning.classes.classesbasic.feignclient.UserOrgInfo;

import java.util.Date;

/**
 * 班级人员角色
 */
public class ClassUserRole{

    /**
     * 班级人员角色ID
     */
    private String classUserRoleID;

    /**
     * 人员ID
     */
    private String userID;

    /**
     * 班级ID
     */
    private String classID;

    /**
     * 角色ID
     */
    private String roleID;

    /**
     * 添加时间
     */
    private Date createDate;

    /**
     * 添加人
     */
    private String createUser;

    /**
     * 人员组织信息
     */
    private UserOrgInfo userOrgInfo;

    /**
     * Creating the profile up front lets the delegating setters work on a fresh instance, for
     * example setName before any profile is supplied.
     */
    public ClassUserRole(){
        this.userOrgInfo = new UserOrgInfo();
    }

    public String getClassUserRoleID() {
        return classUserRoleID;
    }

    public void setClassUserRoleID(String classUserRoleID) {
        this.classUserRoleID = classUserRoleID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getClassID() {
        return classID;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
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

    public UserOrgInfo getUserOrgInfo() {
        return userOrgInfo;
    }

    /**
     * Stores the given reference as is, so later changes through setName and the other delegating
     * setters also show in the caller's object. Passing null makes every delegating accessor throw
     * NullPointerException.
     */
    public void setUserOrgInfo(UserOrgInfo userOrgInfo) {
        this.userOrgInfo = userOrgInfo;
    }

    /**
     * This accessor and those below hold no state of their own; each forwards to the UserOrgInfo
     * held at call time.
     */
    public String getName() {
        return userOrgInfo.getName();
    }

    public void setName(String name) {
        this.userOrgInfo.setName(name);
    }

    public String getUserName() {
        return userOrgInfo.getUserName();
    }

    public void setUserName(String userName) {
        this.userOrgInfo.setUserName(userName);
    }

    /**
     * Gender passes through as the Integer that UserOrgInfo uses, with no mapping here.
     */
    public Integer getGender() {
        return userOrgInfo.getGender();
    }

    public void setGender(Integer gender) {
        this.userOrgInfo.setGender(gender);
    }

    public String getOrganizationName() {
        return userOrgInfo.getOrganizationName();
    }

    public void setOrganizationName(String organizationName) {
        this.userOrgInfo.setOrganizationName(organizationName);
    }

    public String getPositionClass() {
        return userOrgInfo.getPositionClass();
    }

    public void setPositionClass(String positionClass) {
        this.userOrgInfo.setPositionClass(positionClass);
    }

    /**
     * Position class and its name are forwarded as two separate values; setting one does not
     * update the other here.
     */
    public String getPositionClassName() {
        return userOrgInfo.getPositionClassName();
    }

    public void setPositionClassName(String positionClassName) {
        this.userOrgInfo.setPositionClassName(positionClassName);
    }

    public String getPosition() {
        return userOrgInfo.getPosition();
    }

    public void setPosition(String position) {
        this.userOrgInfo.setPosition(position);
    }

    public String getMobileNumber() {
        return userOrgInfo.getMobileNumber();
    }

    public void setMobileNumber(String mobileNumber) {
        this.userOrgInfo.setMobileNumber(mobileNumber);
    }

    public String getHeadImg() {
        return userOrgInfo.getHeadImg();
    }

    public void setHeadImg(String headImg) {
        this.userOrgInfo.setHeadImg(headImg);
    }

    public String getEmail() {
        return userOrgInfo.getEmail();
    }

    public void setEmail(String email) {
        this.userOrgInfo.setEmail(email);
    }
}
