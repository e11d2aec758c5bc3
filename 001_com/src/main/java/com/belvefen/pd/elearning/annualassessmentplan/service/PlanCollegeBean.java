/*
 * Row from planCollegeList: a college name paired with its archiving status.
 */
package com.belvefen.pd.elearning.annualassessmentplan.service;

public class PlanCollegeBean {

    private String collegeName;
    //归档状态
    private Integer archivingStatus;


    public String getCollegeName() {
        return collegeName;
    }

    public void setCollegeName(String collegeName) {
        this.collegeName = collegeName;
    }

    public Integer getArchivingStatus() {
        return archivingStatus;
    }

    public void setArchivingStatus(Integer archivingStatus) {
        this.archivingStatus = archivingStatus;
    }
}
