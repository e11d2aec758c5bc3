/*
 * Row type for one user's role in one class, pairing the stored IDs with a UserOrgInfo profile
 * from the user service. The profile fields are not stored here: each name, gender, organisation,
 * position, contact and image accessor reads or writes the held UserOrgInfo, so callers see them
 * as properties of the row. ClassRoleServiceImpl.listClassUserRole loads rows, swaps in the
 * matching profile with setUserOrgInfo, and then fills positionClassName through the delegating
 * setter.
 */
package com.belvefen.pd.elearning.classes.role.service;

import com.belvefen.pd.elearning.classes.classesbasic.feignclient.UserOrgInfo;

import java.util.Date;

/**
 *班级用户角色
 */
public class ClassUserRole {

    private String classUserRoleID;//班级用户角色ID
    private String userID;//用户ID
    private String classID;//班级ID
    private String roleID;//角色ID
    private Date createDate;
    private String createUser;

    /**
     * Starts as an empty profile so the delegating accessors work on a row that has no profile
     * attached yet; passing null to setUserOrgInfo would make all of them throw
     * NullPointerException.
     */
    private UserOrgInfo userOrgInfo = new UserOrgInfo();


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
     * Keeps the given reference, so later delegating setters change that same object; in the
     * service, two rows for the same user receive the same profile instance from the lookup list.
     */
    public void setUserOrgInfo(UserOrgInfo userOrgInfo) {
        this.userOrgInfo = userOrgInfo;
    }

    public String getName(){
        return userOrgInfo.getName();
    }

    public void setName(String name) {
        userOrgInfo.setName(name);
    }

    public String getUserName() {
        return userOrgInfo.getUserName();
    }

    public void setUserName(String userName) {
        userOrgInfo.setUserName(userName);
    }

    public Integer getGender() {
        return userOrgInfo.getGender();
    }

    public void setGender(Integer gender) {
        userOrgInfo.setGender(gender);
    }

    public String getOrganizationName() {
        return userOrgInfo.getOrganizationName();
    }

    public void setOrganizationName(String organizationName) {
        userOrgInfo.setOrganizationName(organizationName);
    }

    public String getPositionClass() {
        return userOrgInfo.getPositionClass();
    }

    public void setPositionClass(String positionClass) {
        userOrgInfo.setPositionClass(positionClass);
    }

    /**
     * Filled by the service from the dictionary entry whose code equals getPositionClass; if no
     * profile or no entry matched, it keeps whatever the profile holds.
     */
    public String getPositionClassName() {
        return userOrgInfo.getPositionClassName();
    }

    public void setPositionClassName(String positionClassName) {
        userOrgInfo.setPositionClassName(positionClassName);
    }

    public String getPosition() {
        return userOrgInfo.getPosition();
    }

    public void setPosition(String position) {
        userOrgInfo.setPosition(position);
    }

    public String getMobileNumber() {
        return userOrgInfo.getMobileNumber();
    }

    public void setMobileNumber(String mobileNumber) {
        userOrgInfo.setMobileNumber(mobileNumber);
    }

    public String getHeadImg() {
        return userOrgInfo.getHeadImg();
    }

    public void setHeadImg(String headImg) {
        userOrgInfo.setHeadImg(headImg);
    }

    public String getEmail() {
        return userOrgInfo.getEmail();
    }

    public void setEmail(String email) {
        userOrgInfo.setEmail(email);
    }
}
