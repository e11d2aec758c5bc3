/*
 * Holds one user's total learning hours, one entry of the list from
 * CourseFeignClient.listTotalUserLearning.
 */
package com.belvefen.pd.elearning.check.client.course;

/**
 * learningHours starts at 0, so an omitted value reads as zero.
 */
public class UserLearningResult {

    private String userID;

    /**
     * 学习校学时
     */
    private double learningHours=0;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public double getLearningHours() {
        return learningHours;
    }

    public void setLearningHours(double learningHours) {
        this.learningHours = learningHours;
    }
}
