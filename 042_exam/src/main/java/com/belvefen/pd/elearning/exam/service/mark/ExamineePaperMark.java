/*
 * Links one examinee paper to one marker and tracks whether that marker has marked it.
 * MARK_STATE_N (1) means not yet marked and MARK_STATE_Y (2) means marked. ManualMarkService
 * declares methods that take and return these records, looked up by examinee paper ID and marker
 * ID, with an optional mark state.
 */
package com.belvefen.pd.elearning.exam.service.mark;

import java.util.Date;

/**
 * 考试订卷批阅记录类
 */
public class ExamineePaperMark {

    //================阅卷状态===============================

    //未批阅
    public final static int MARK_STATE_N = 1;
    //已批阅
    public final static int MARK_STATE_Y = 2;

    //================阅卷状态===============================

    private String paperMarkID;
    private String examineePaperID;
    private String markerID;
    private Date markDate;
    /**
     * A boxed Integer, null until set. Comparing it with == against the int constants unboxes it
     * and throws NullPointerException when it is null.
     */
    private Integer markState;


    public String getPaperMarkID() {
        return paperMarkID;
    }

    public void setPaperMarkID(String paperMarkID) {
        this.paperMarkID = paperMarkID;
    }

    public String getExamineePaperID() {
        return examineePaperID;
    }

    public void setExamineePaperID(String examineePaperID) {
        this.examineePaperID = examineePaperID;
    }

    public String getMarkerID() {
        return markerID;
    }

    public void setMarkerID(String markerID) {
        this.markerID = markerID;
    }

    public Date getMarkDate() {
        return markDate;
    }

    public void setMarkDate(Date markDate) {
        this.markDate = markDate;
    }

    public Integer getMarkState() {
        return markState;
    }

    public void setMarkState(Integer markState) {
        this.markState = markState;
    }

    /**
     * Leaves paperMarkID and markDate null.
     */
    public ExamineePaperMark(String examineePaperID, String markerID, Integer markState) {
        this.examineePaperID = examineePaperID;
        this.markerID = markerID;
        this.markState = markState;
    }

    public ExamineePaperMark() {
    }
}
