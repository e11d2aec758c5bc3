/*
 * Records one exam taken by one user: its ID, name, numeric type, start and end times, and the
 * user's ID, each a plain property stored as given.
 */
package com.belvefen.pd.elearning.client.exam;

import java.util.Date;

/**
 * An exam a user took.
 */
public class Exam {
    private String examID;
    private String examName;
    /**
     * Type is a bare Integer code; nothing here limits its values.
     */
    private Integer examType;
    /**
     * Start and end are set independently: nothing checks that the end falls after the start, and
     * the stored Date instances are returned as they are.
     */
    private Date examStartDate;
    private Date examEndDate;
    private String userID;

    public String getExamID() {
        return examID;
    }

    public void setExamID(String examID) {
        this.examID = examID;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public Integer getExamType() {
        return examType;
    }

    public void setExamType(Integer examType) {
        this.examType = examType;
    }

    public Date getExamStartDate() {
        return examStartDate;
    }

    public void setExamStartDate(Date examStartDate) {
        this.examStartDate = examStartDate;
    }

    public Date getExamEndDate() {
        return examEndDate;
    }

    public void setExamEndDate(Date examEndDate) {
        this.examEndDate = examEndDate;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
