/*
 * Holds one exported row as strings only: the user, the organisation, the position fields, a year
 * and three hour figures. All are set and read through plain accessors.
 */
package com.belvefen.pd.elearning.operate.web.model;

/**
 * One exported row of the learning-hour user search.
 */
public class UserLHExportModel {
    /**
     * userName and name are separate fields; neither is derived from the other.
     */
    private String userName;
    private String name;
    private String orgName;
    private String position;
    private String positionClass;
    /**
     * The year is a String, so sorting rows by it is textual, not numeric.
     */
    private String year;
    /**
     * The on-job, out-of-job and online hour figures are Strings, so they are written as given
     * with no number formatting here.
     */
    private String onJobLH;
    private String outJobLH;
    private String onlineLH;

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

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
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

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getOnJobLH() {
        return onJobLH;
    }

    public void setOnJobLH(String onJobLH) {
        this.onJobLH = onJobLH;
    }

    public String getOutJobLH() {
        return outJobLH;
    }

    public void setOutJobLH(String outJobLH) {
        this.outJobLH = outJobLH;
    }

    public String getOnlineLH() {
        return onlineLH;
    }

    public void setOnlineLH(String onlineLH) {
        this.onlineLH = onlineLH;
    }
}
