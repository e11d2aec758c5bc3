package com.belvefen.pd.elearning.classes.otherunitsclassuser.service;

import com.belvefen.pd.elearning.classes.otherunitsclass.service.OtherUnitsClass;

/**
 * An other units' class that a user takes (the class with its dates), with the dates as the export
 * writes them.
 */
public class OtherUnitsClassUserBean extends OtherUnitsClass {

    private String endDateStr;
    private String startDateStr;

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
