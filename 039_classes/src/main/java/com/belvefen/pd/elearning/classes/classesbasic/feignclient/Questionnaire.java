/*
 * Holds counts for one questionnaire, keyed by its id, as the caller sets them.
 */
package com.belvefen.pd.elearning.classes.classesbasic.feignclient;

/**
 * Value object of its callers: the fields they read and set.
 */
public class Questionnaire {

    /**
     * Boxed count, null until set; nothing here keeps it at or below planSurveyUserNum, so 12
     * replies against 10 planned is stored as is.
     */
    private Integer replyPerson;
    private Integer planSurveyUserNum;
    private String questionnaireID;

    public Integer getReplyPerson() {
        return replyPerson;
    }

    public void setReplyPerson(Integer replyPerson) {
        this.replyPerson = replyPerson;
    }

    public Integer getPlanSurveyUserNum() {
        return planSurveyUserNum;
    }

    public void setPlanSurveyUserNum(Integer planSurveyUserNum) {
        this.planSurveyUserNum = planSurveyUserNum;
    }

    public String getQuestionnaireID() {
        return questionnaireID;
    }

    public void setQuestionnaireID(String questionnaireID) {
        this.questionnaireID = questionnaireID;
    }
}
