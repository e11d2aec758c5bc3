/*
 * A person assigned to mark one exam. A marker is identified by markerID and linked through
 * markerAssociateID, and carries a markerRatio share and a markPaperNum count.
 * ExamineePaperAssignRule picks one Marker out of an array of them. ManualMarkService looks
 * markers up by examID plus markerAssociateID and sets their ratios.
 */
package com.belvefen.pd.elearning.exam.service.mark;

/**
 * 阅卷人类
 */
public class Marker {

    private String markerID;
    private String examID;
    private String markerAssociateID;
    private String markerName;
    private Integer markerRatio;
    private Integer markPaperNum;

    /**
     * Leaves markerID, markerRatio and markPaperNum null; no ID is generated here.
     */
    public Marker(String examID, String markerAssociateID, String markerName) {
        this.examID = examID;
        this.markerAssociateID = markerAssociateID;
        this.markerName = markerName;
    }

    public Marker() {
    }

    public Integer getMarkerRatio() {
        return markerRatio;
    }

    public void setMarkerRatio(Integer markerRatio) {
        this.markerRatio = markerRatio;
    }

    public String getExamID() {
        return examID;
    }

    public void setExamID(String examID) {
        this.examID = examID;
    }

    public String getMarkerID() {
        return markerID;
    }

    public void setMarkerID(String markerID) {
        this.markerID = markerID;
    }

    public String getMarkerAssociateID() {
        return markerAssociateID;
    }

    public void setMarkerAssociateID(String markerAssociateID) {
        this.markerAssociateID = markerAssociateID;
    }

    public String getMarkerName() {
        return markerName;
    }

    public void setMarkerName(String markerName) {
        this.markerName = markerName;
    }

    public Integer getMarkPaperNum() {
        return markPaperNum;
    }

    public void setMarkPaperNum(Integer markPaperNum) {
        this.markPaperNum = markPaperNum;
    }
}
