/*
 * Shows one user in a check's range: the user's own fields sit beside a held CheckObjRange, and
 * the four range properties are read and written through flat getters and setters that forward to
 * it. Setting checkID or entityID on this class therefore fills the nested range, and
 * getCheckObjRange returns that same object.
 */
package com.belvefen.pd.elearning.check.checkobjrange.web.model;

import com.belvefen.pd.elearning.check.checkobjrange.service.CheckObjRange;

/**
 * 考核范围中的用户及其信息
 */
public class CheckUserModel {

    /**
     * Created along with the model so the forwarding accessors work on a fresh object; after
     * setCheckObjRange(null) every one of them throws NullPointerException.
     */
    private CheckObjRange checkObjRange = new CheckObjRange();
    private String userID;
    private String name;
    private String positionClass;
    private String mobileNumber;
    private Integer gender;

    /**
     * Returns the held object itself, so changes made through it show in the flat getters, and the
     * reverse.
     */
    public CheckObjRange getCheckObjRange() {
        return checkObjRange;
    }

    public void setCheckObjRange(CheckObjRange checkObjRange) {
        this.checkObjRange = checkObjRange;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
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

    /**
     * The flat range accessors keep no fields of their own; each reads or writes the held range,
     * so setCheckObjRange replaces all four values at once.
     */
    public String getCheckObjRangeID() {
        return checkObjRange.getCheckObjRangeID();
    }

    public void setCheckObjRangeID(String checkObjRangeID) {
        checkObjRange.setCheckObjRangeID(checkObjRangeID);
    }

    public String getCheckID() {
        return checkObjRange.getCheckID();
    }

    public void setCheckID(String checkID) {
        checkObjRange.setCheckID(checkID);
    }

    /**
     * entityID here is the range's entity ID, kept apart from the userID field above; nothing in
     * this class keeps the two equal.
     */
    public String getEntityID() {
        return checkObjRange.getEntityID();
    }

    public void setEntityID(String entityID) {
        checkObjRange.setEntityID(entityID);
    }

    public String getEntityCode() {
        return checkObjRange.getEntityCode();
    }

    public void setEntityCode(String entityCode) {
        checkObjRange.setEntityCode(entityCode);
    }

}
