/*
 * Describes a user with the organisation and position details the questionnaire code reads: ids,
 * names, mobile number, organisation name, position and position class. It is a plain bean with no
 * logic, so every field is null until its setter runs.
 */
package com.belvefen.pd.elearning.classes.classquestionnaire.feign;

/**
 * Value object of its callers: the fields they read and set.
 */
public class UserOrgInfo {

    /**
     * The getter is getUserId, so the bean property is userId. Copying by property name to a bean
     * whose property is userID, such as GroupUser, leaves this field unmatched.
     */
    private String userId;
    private String mobileNumber;
    private String name;
    private String organizationName;
    private String position;
    /**
     * positionClass and positionClassName are stored separately. Nothing here keeps the name in
     * step when the class value changes.
     */
    private String positionClass;
    private String positionClassName;
    private String userName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPositionClass() {
        return positionClass;
    }

    public void setPositionClass(String positionClass) {
        this.positionClass = positionClass;
    }

    public String getPositionClassName() {
        return positionClassName;
    }

    public void setPositionClassName(String positionClassName) {
        this.positionClassName = positionClassName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
