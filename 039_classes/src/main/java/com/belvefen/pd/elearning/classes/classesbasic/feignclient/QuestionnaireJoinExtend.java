/*
 * Holds one user's ID paired with a joinExtend figure; it is the element type returned by the
 * questionnaire client's getJoinExtendByQuestion.
 */
package com.belvefen.pd.elearning.classes.classesbasic.feignclient;

public class QuestionnaireJoinExtend {
    private String userID;
    private Double joinExtend;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public Double getJoinExtend() {
        return joinExtend;
    }

    public void setJoinExtend(Double joinExtend) {
        this.joinExtend = joinExtend;
    }
}
