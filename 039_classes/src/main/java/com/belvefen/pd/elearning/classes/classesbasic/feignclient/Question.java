/*
 * Holds one submission of a questionnaire by a user: who submitted, when, in what state and for
 * which questionnaire, stored as given with no checks.
 */
package com.belvefen.pd.elearning.classes.classesbasic.feignclient;

import java.util.Date;
/**
 * Value object of its callers: the fields they read and set.
 */
public class Question {

    private String userID;
    /**
     * The getter hands back the stored Date itself, so a caller that changes it changes this
     * object too.
     */
    private Date submitDate;
    /**
     * Boxed, so it reads null until set; unboxing that null into an int throws
     * NullPointerException.
     */
    private Integer submitState;
    private String questionnaireID;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public Date getSubmitDate() {
        return submitDate;
    }

    public void setSubmitDate(Date submitDate) {
        this.submitDate = submitDate;
    }

    public Integer getSubmitState() {
        return submitState;
    }

    public void setSubmitState(Integer submitState) {
        this.submitState = submitState;
    }

    public String getQuestionnaireID() {
        return questionnaireID;
    }

    public void setQuestionnaireID(String questionnaireID) {
        this.questionnaireID = questionnaireID;
    }
}
