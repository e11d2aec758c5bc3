/*
 * Result view of one check for one user: check ID and name, check-object record ID, the object's
 * ID and name, the check's start and end dates, overall progress and full flag, and the list of
 * per-target results. All values are stored exactly as the setters receive them; nothing is
 * derived inside the class.
 */
package com.belvefen.pd.elearning.check.usercheck.service;

import java.util.Date;
import java.util.List;

/**
 * 用户的一次考核：考核信息、对象进度及各指标
 */
public class UserCheck {

    private String checkID;
    private String checkName;
    /**
     * checkObjID and objID are separate fields; nothing here links one to the other.
     */
    private String checkObjID;
    private String objID;
    private String objName;
    private Date startDate;
    private Date endDate;
    /**
     * Nullable wrappers, so progress and the full flag read as null when not filled; publishCheck
     * writes 0.0 and CHECK_OBJ_NO_FULL into the same-named check-object fields.
     */
    private Double checkProgress;
    private Integer hasFull;
    /**
     * The list reference is kept, not copied, so later changes to that list show through the
     * getter.
     */
    private List<UserCheckTarget> userCheckTargetList;

    public String getCheckID() {
        return checkID;
    }

    public void setCheckID(String checkID) {
        this.checkID = checkID;
    }

    public String getCheckName() {
        return checkName;
    }

    public void setCheckName(String checkName) {
        this.checkName = checkName;
    }

    public String getCheckObjID() {
        return checkObjID;
    }

    public void setCheckObjID(String checkObjID) {
        this.checkObjID = checkObjID;
    }

    public String getObjID() {
        return objID;
    }

    public void setObjID(String objID) {
        this.objID = objID;
    }

    public String getObjName() {
        return objName;
    }

    public void setObjName(String objName) {
        this.objName = objName;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public Double getCheckProgress() {
        return checkProgress;
    }

    public void setCheckProgress(Double checkProgress) {
        this.checkProgress = checkProgress;
    }

    public Integer getHasFull() {
        return hasFull;
    }

    public void setHasFull(Integer hasFull) {
        this.hasFull = hasFull;
    }

    public List<UserCheckTarget> getUserCheckTargetList() {
        return userCheckTargetList;
    }

    public void setUserCheckTargetList(List<UserCheckTarget> userCheckTargetList) {
        this.userCheckTargetList = userCheckTargetList;
    }
}
