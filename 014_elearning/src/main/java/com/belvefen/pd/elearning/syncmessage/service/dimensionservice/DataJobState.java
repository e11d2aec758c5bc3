/*
 * Mutable bean for one job-state dimension row, holding a name, two identifiers, an enable flag
 * and an invalid date. Its accessors copy nothing and validate nothing.
 */
package com.belvefen.pd.elearning.syncmessage.service.dimensionservice;

import java.util.Date;

public class DataJobState {
    private String dataJobStateID;
    private String jobStateID;
    private String jobStateName;
    /**
     * Boxed Integer that may be null; compare it with equals or check for null before unboxing.
     */
    private Integer isEnable;
    /**
     * The setter keeps the caller's Date object itself, so later changes to that object show up
     * here.
     */
    private Date invalidDate;

    public String getDataJobStateID() {
        return dataJobStateID;
    }

    public void setDataJobStateID(String dataJobStateID) {
        this.dataJobStateID = dataJobStateID;
    }

    public String getJobStateID() {
        return jobStateID;
    }

    public void setJobStateID(String jobStateID) {
        this.jobStateID = jobStateID;
    }

    public String getJobStateName() {
        return jobStateName;
    }

    public void setJobStateName(String jobStateName) {
        this.jobStateName = jobStateName;
    }

    public Integer getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(Integer isEnable) {
        this.isEnable = isEnable;
    }

    public Date getInvalidDate() {
        return invalidDate;
    }

    public void setInvalidDate(Date invalidDate) {
        this.invalidDate = invalidDate;
    }
}
