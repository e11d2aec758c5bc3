/*
 * Plain mutable holder for who submitted a task, from which organisation and when.
 * SimpleInstanceTask's six-argument constructor copies each of its five values into the task's
 * submitter keys. Values are stored as given, without checks, and the no-argument constructor
 * leaves all of them null.
 */
package com.belvefen.pd.component.simpleprocess.service;

import java.util.Date;

/**
 * 提交人信息。
 *
 */
public class Submitter {

    private String submitterId;
    private String submitterName;
    private String submitOrgId;
    private String submitOrgName;
    /**
     * Supplied by the caller rather than stamped here; the Date reference is kept as passed.
     */
    private Date submitTime;

    public Submitter() {

    }

    /**
     * Assigns all five values directly; null arguments are accepted.
     */
    public Submitter(String submitterId, String submitterName, String submitOrgId,
                     String submitOrgName, Date submitTime) {
        this.submitterId = submitterId;
        this.submitterName = submitterName;
        this.submitOrgId = submitOrgId;
        this.submitOrgName = submitOrgName;
        this.submitTime = submitTime;
    }

    public String getSubmitterId() {
        return submitterId;
    }

    public void setSubmitterId(String submitterId) {
        this.submitterId = submitterId;
    }

    public String getSubmitterName() {
        return submitterName;
    }

    public void setSubmitterName(String submitterName) {
        this.submitterName = submitterName;
    }

    public String getSubmitOrgId() {
        return submitOrgId;
    }

    public void setSubmitOrgId(String submitOrgId) {
        this.submitOrgId = submitOrgId;
    }

    public String getSubmitOrgName() {
        return submitOrgName;
    }

    public void setSubmitOrgName(String submitOrgName) {
        this.submitOrgName = submitOrgName;
    }

    public Date getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(Date submitTime) {
        this.submitTime = submitTime;
    }
}
