/*
 * Carries one submission: an assessment id and a list of EvaluationModel entries, exposed through
 * plain getters and setters.
 */
package com.belvefen.pd.elearning.assessmentevaluation.web.model;

import java.util.List;

public class SubmitModel {

    private String assessmentId;

    /**
     * Nothing here checks this list, so it may be null or empty.
     */
    private List<EvaluationModel> userList;

    public String getAssessmentId() {
        return assessmentId;
    }

    public List<EvaluationModel> getUserList() {
        return userList;
    }

    public void setAssessmentId(String assessmentId) {
        this.assessmentId = assessmentId;
    }

    public void setUserList(List<EvaluationModel> userList) {
        this.userList = userList;
    }

}
