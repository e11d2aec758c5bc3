/*
 * Holds one homework set of a class: its name, requirement, open window from startDate to endDate,
 * state and enable flag, plus the homework records of class users attached to it. The single
 * classUserHomework carries one user's record, while sharedHworkwork carries a list of records, so
 * one object can show a user's own record together with a list of others.
 */
package com.belvefen.pd.elearning.classes.classhomework.service;

import java.util.Date;
import java.util.List;

/**
 * Value object of its callers: the fields they read and set.
 */
public class KClassHomework {

    private String classHomeworkID;
    /**
     * endDate and startDate are independent fields. Nothing here checks that startDate comes
     * before endDate or that either is set, so callers that compare them must handle null.
     */
    private Date endDate;
    private Date startDate;
    private String homeworkName;
    private String homeworkRequirement;
    private String classID;
    private KClassUserHomework classUserHomework;
    private Date createDate;
    private String createUser;
    /**
     * homeworkState and isEnable are Strings here, so callers compare them with equals against
     * string values. Boxed Integer flags such as FaceCourse's isEnable never equal them.
     */
    private String homeworkState;
    private String isEnable;
    /**
     * The list starts null rather than empty and is stored as given, so callers that iterate it
     * check for null first.
     */
    private List<KClassUserHomework> sharedHworkwork;

    public String getClassHomeworkID() {
        return classHomeworkID;
    }

    public void setClassHomeworkID(String classHomeworkID) {
        this.classHomeworkID = classHomeworkID;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public String getHomeworkName() {
        return homeworkName;
    }

    public void setHomeworkName(String homeworkName) {
        this.homeworkName = homeworkName;
    }

    public String getHomeworkRequirement() {
        return homeworkRequirement;
    }

    public void setHomeworkRequirement(String homeworkRequirement) {
        this.homeworkRequirement = homeworkRequirement;
    }

    public String getClassID() {
        return classID;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

    public KClassUserHomework getClassUserHomework() {
        return classUserHomework;
    }

    public void setClassUserHomework(KClassUserHomework classUserHomework) {
        this.classUserHomework = classUserHomework;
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

    public String getHomeworkState() {
        return homeworkState;
    }

    public void setHomeworkState(String homeworkState) {
        this.homeworkState = homeworkState;
    }

    public String getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(String isEnable) {
        this.isEnable = isEnable;
    }

    public List<KClassUserHomework> getSharedHworkwork() {
        return sharedHworkwork;
    }

    public void setSharedHworkwork(List<KClassUserHomework> sharedHworkwork) {
        this.sharedHworkwork = sharedHworkwork;
    }
}
