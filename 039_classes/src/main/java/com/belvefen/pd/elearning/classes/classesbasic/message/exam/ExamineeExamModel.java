/*
 * Holds one examinee's exam result. The exam receiver builds it from an event's data, then uses
 * the exam and user IDs to find the class student to update.
 */
package com.belvefen.pd.elearning.classes.classesbasic.message.exam;

public class ExamineeExamModel {

    private String examID;
    private String userID;
    /**
     * The receiver acts only when this equals 1; any other integer leads to no update.
     */
    private Integer isPass;
    private Integer examType;


    public String getExamID() {
        return examID;
    }

    public void setExamID(String examID) {
        this.examID = examID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public Integer getIsPass() {
        return isPass;
    }

    public void setIsPass(Integer isPass) {
        this.isPass = isPass;
    }

    public Integer getExamType() {
        return examType;
    }

    public void setExamType(Integer examType) {
        this.examType = examType;
    }

    public ExamineeExamModel(String examID, String userID, Integer isPass, Integer examType) {
        this.examID = examID;
        this.userID = userID;
        this.isPass = isPass;
        this.examType = examType;
    }

    /**
     * No-argument constructor, which Jackson uses when the receiver converts event data into this
     * model.
     */
    public ExamineeExamModel() {

    }
}
