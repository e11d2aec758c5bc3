/*
 * Pairs one CheckObj with the user or organization fields shown beside it; every field is filled
 * through plain setters and starts null.
 */
package com.belvefen.pd.elearning.check.checkobj.web.model;

import com.belvefen.pd.elearning.check.checkobj.service.CheckObj;

/**
 * 考核对象及其用户或机构信息
 */
public class CheckUserOrOrgModel {

    /**
     * Held as a nested object rather than inherited, so its fields are reached through
     * getCheckObj, apart from objID below.
     */
    private CheckObj checkObj;
    private String userID;
    private String userName;
    private String name;
    private String positionClass;
    private String mobileNumber;
    private Integer gender;
    private String orgName;
    /**
     * Boxed, so it stays null until set rather than reading as 0.
     */
    private Integer userNum;

    public CheckObj getCheckObj() {
        return checkObj;
    }

    public void setCheckObj(CheckObj checkObj) {
        this.checkObj = checkObj;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPositionClass() {
        return positionClass;
    }

    public void setPositionClass(String positionClass) {
        this.positionClass = positionClass;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public Integer getUserNum() {
        return userNum;
    }

    public void setUserNum(Integer userNum) {
        this.userNum = userNum;
    }

    /**
     * Read-only derived property with no setter: returns the nested object's objID, or null when
     * no CheckObj is set, so reading it cannot throw.
     */
    public String getObjID() {
        return checkObj == null ? null : checkObj.getObjID();
    }

}
