/*
 * Holds one check object row: the check and object it belongs to, the object's name, progress,
 * full flag, pass time and certificate issue state, with getters and setters that store and return
 * values as given. CheckObjInfo and CheckObjModel extend it, and the service passes it to and from
 * CheckObjDao.
 */
package com.belvefen.pd.elearning.check.checkobj.service;

import java.util.Date;

/**
 * 考核对象：一个用户或机构在一次考核中的进度与结果
 */
public class CheckObj {

    private String checkObjID;
    private String checkID;
    private String objID;
    private String objName;
    /**
     * Boxed types let progress, the full flag and the pass time stay null until set.
     */
    private Double checkProgress;
    private Integer hasFull;
    private Date passTime;
    /**
     * The only field with a default: a new object starts at 1, the value the service's
     * updateIssueState comment gives for not issued, until a setter or updateIssueState changes
     * it.
     */
    private Integer cerIssueState = 1;

    public String getCheckObjID() {
        return checkObjID;
    }

    public void setCheckObjID(String checkObjID) {
        this.checkObjID = checkObjID;
    }

    public String getCheckID() {
        return checkID;
    }

    public void setCheckID(String checkID) {
        this.checkID = checkID;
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

    public Date getPassTime() {
        return passTime;
    }

    public void setPassTime(Date passTime) {
        this.passTime = passTime;
    }

    public Integer getCerIssueState() {
        return cerIssueState;
    }

    public void setCerIssueState(Integer cerIssueState) {
        this.cerIssueState = cerIssueState;
    }
}
