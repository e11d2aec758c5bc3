package com.belvefen.pd.elearning.classes.otherunitsclassuser.service;

/**
 * Value object of its callers: the fields they read and set.
 */
public class OtherUnitsClassUserBean {

    private String endDate;
    private String startDate;
    private String endDateStr;
    private String startDateStr;

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDateStr() {
        return endDateStr;
    }

    public void setEndDateStr(String endDateStr) {
        this.endDateStr = endDateStr;
    }

    public String getStartDateStr() {
        return startDateStr;
    }

    public void setStartDateStr(String startDateStr) {
        this.startDateStr = startDateStr;
    }
}
