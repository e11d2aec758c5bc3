/*
 * Holds one evaluation entry as five strings (user id, head image, name, rating and reason) with
 * plain getters and setters; SubmitModel carries a list of these.
 */
package com.belvefen.pd.elearning.assessmentevaluation.web.model;

public class EvaluationModel {

    private String userId;

    private String headImg;

    private String name;

    /**
     * Rating is kept as text; nothing here checks its range or format, so any string a caller sets
     * is stored as given.
     */
    private String rating;

    private String evaluationReason;

    public String getUserId() {
        return userId;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getName() {
        return name;
    }

    public String getRating() {
        return rating;
    }

    public String getEvaluationReason() {
        return evaluationReason;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setEvaluationReason(String evaluationReason) {
        this.evaluationReason = evaluationReason;
    }

}
