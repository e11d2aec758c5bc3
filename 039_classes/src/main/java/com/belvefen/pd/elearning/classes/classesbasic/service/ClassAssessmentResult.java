/*
 * Holds one questionnaire's join figures for a class assessment, each stored as set.
 */
package com.belvefen.pd.elearning.classes.classesbasic.service;

/**
 * Value object of its callers: the fields they read and set.
 */
public class ClassAssessmentResult {

    private Integer joinNum;
    /**
     * Not derived here from joinNum and unJoinNum: with 3 joined and 1 not, it stays null until a
     * caller sets it, say to 0.75.
     */
    private Double joinRate;
    private Integer unJoinNum;
    private String questionnaireID;

    public Integer getJoinNum() {
        return joinNum;
    }

    public void setJoinNum(Integer joinNum) {
        this.joinNum = joinNum;
    }

    public Double getJoinRate() {
        return joinRate;
    }

    public void setJoinRate(Double joinRate) {
        this.joinRate = joinRate;
    }

    public Integer getUnJoinNum() {
        return unJoinNum;
    }

    public void setUnJoinNum(Integer unJoinNum) {
        this.unJoinNum = unJoinNum;
    }

    public String getQuestionnaireID() {
        return questionnaireID;
    }

    public void setQuestionnaireID(String questionnaireID) {
        this.questionnaireID = questionnaireID;
    }
}
