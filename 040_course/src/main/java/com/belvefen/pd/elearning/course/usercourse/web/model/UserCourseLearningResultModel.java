/*
 * Carries one user's ID next to a whole-number learning total, exposed only through plain getters
 * and setters that do no checking.
 */
package com.belvefen.pd.elearning.course.usercourse.web.model;

/**
 * @program: elearning
 * @description: 汇总专题学习结果
 **/
public class UserCourseLearningResultModel {
    private String userID;
    //学习时长
    private int learningHours;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    /**
     * Returns 0 when the total was never set.
     */
    public int getLearningHours() {
        return learningHours;
    }

    public void setLearningHours(int learningHours) {
        this.learningHours = learningHours;
    }
}
