/*
 * Holds one annual assessment plan as the mapper reads and writes it: id, name, year, the start
 * and end of the period for taking part, an excellence rate, a notice with its attachment id, a
 * state, and counts of expected and submitted entries. The state takes one of the four STATE_
 * constants. The service sets STATE_DRAFT on each new plan before inserting it, whatever the
 * caller passed in. Every field is a boxed or reference type, so any of them may be null.
 */
package com.belvefen.pd.elearning.annualassessmentplan.service;

import java.util.Date;

public class AnnualAssessmentPlan {
    /**
     * Values kept in state. The service uses only STATE_DRAFT, on insert; archiving saves whatever
     * state the caller set on the object.
     */
    public static final int STATE_PUBLISH = 1;
    public static final int STATE_DRAFT = 2;
    public static final int STATE_ARCHIVE = 3;
    public static final int STATE_DELETE = 4;

    /**
     * Copied into every teacher assessment record that the service creates for this plan. It is
     * read after the insert, on a separate thread.
     */
    private String planID;//考核计划ID

    private String planName;//考核计划名称

    private Integer year;//考核年度

    private Date startDate;//参评起始时间

    private Date endTime;//参评结束时间

    private Double excellencePercentage;//优秀率

    private String assessmentNotice;//考核通知

    private String noticeFileID;//通知附件

    private Integer state;//状态

    /**
     * These are plain counts set from outside. Nothing in this class checks that submitted stays
     * within shouldSubmit.
     */
    private Integer shouldSubmit;//应提交

    private Integer submitted;//已提交


    public void setPlanID(String planID){
        this.planID = planID;
    }

    public String getPlanID(){
        return this.planID;
    }

    public void setPlanName(String planName){
        this.planName = planName;
    }

    public String getPlanName(){
        return this.planName;
    }

    public void setYear(Integer year){
        this.year = year;
    }

    public Integer getYear(){
        return this.year;
    }

    public void setStartDate(Date startDate){
        this.startDate = startDate;
    }

    public Date getStartDate(){
        return this.startDate;
    }

    public void setEndTime(Date endTime){
        this.endTime = endTime;
    }

    public Date getEndTime(){
        return this.endTime;
    }

    public void setExcellencePercentage(Double excellencePercentage){
        this.excellencePercentage = excellencePercentage;
    }

    public Double getExcellencePercentage(){
        return this.excellencePercentage;
    }

    public void setAssessmentNotice(String assessmentNotice){
        this.assessmentNotice = assessmentNotice;
    }

    public String getAssessmentNotice(){
        return this.assessmentNotice;
    }

    public void setNoticeFileID(String noticeFileID){
        this.noticeFileID = noticeFileID;
    }

    public String getNoticeFileID(){
        return this.noticeFileID;
    }

    public void setState(Integer state){
        this.state = state;
    }

    public Integer getState(){
        return this.state;
    }

    public Integer getShouldSubmit() {
        return shouldSubmit;
    }

    public void setShouldSubmit(Integer shouldSubmit) {
        this.shouldSubmit = shouldSubmit;
    }

    public Integer getSubmitted() {
        return submitted;
    }

    public void setSubmitted(Integer submitted) {
        this.submitted = submitted;
    }
}
