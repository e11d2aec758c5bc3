/*
 * Carries one user's class hours from ClassFeignClient.listTotalUserLearning. Online hours and
 * face-to-face hours are kept apart, and the face-to-face hours are split further into out and in
 * parts.
 */
package com.belvefen.pd.elearning.check.client.classes;

/**
 * Getters and setters only. Any total across the four hour fields is left to callers.
 */
public class UserClassLearningResult {

    /**
     * Null until set. Each hour field below starts at 0, so an hour value the response omits reads
     * as zero hours.
     */
    private String userID;

    /**
     *线上学时
     */
    private double onlineLearningHours=0;

    /**
     * 面授学时
     */
    private double faceLearningHours=0;

    /**
     * 脱产学时
     */
    private double faceOutLearningHours=0;

    /**
     * 在岗学时
     */
    private double faceInLearningHours=0;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public double getOnlineLearningHours() {
        return onlineLearningHours;
    }

    public void setOnlineLearningHours(double onlineLearningHours) {
        this.onlineLearningHours = onlineLearningHours;
    }

    public double getFaceLearningHours() {
        return faceLearningHours;
    }

    public void setFaceLearningHours(double faceLearningHours) {
        this.faceLearningHours = faceLearningHours;
    }

    public double getFaceOutLearningHours() {
        return faceOutLearningHours;
    }

    public void setFaceOutLearningHours(double faceOutLearningHours) {
        this.faceOutLearningHours = faceOutLearningHours;
    }

    public double getFaceInLearningHours() {
        return faceInLearningHours;
    }

    public void setFaceInLearningHours(double faceInLearningHours) {
        this.faceInLearningHours = faceInLearningHours;
    }
}
