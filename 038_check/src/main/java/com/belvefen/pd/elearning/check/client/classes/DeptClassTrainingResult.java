/*
 * Holds one department's class-training figures as returned by
 * ClassFeignClient.listTotalDeptTraining: a class count, plus average hours and training rates,
 * each given as an overall, an out and an in variant.
 */
package com.belvefen.pd.elearning.check.client.classes;

/**
 * Plain bean filled through its setters when the response is decoded. It computes none of its
 * averages or rates and only stores what it is given.
 */
public class DeptClassTrainingResult {
    /**
     * The only reference field, so it is the only one that reads as null until its setter is
     * called.
     */
    private String deptID;
    /**
     * Numeric fields are primitives that start at 0. A figure the response leaves out therefore
     * reads as 0, and callers cannot tell it apart from a real zero.
     */
    private int classNum=0;
    private double avgLearningHours=0;
    private double avgOutLearningHours=0;
    private double avgInLearningHours=0;
    private double trainingRate=0;
    private double outTrainingRate=0;
    private double inTrainingRate=0;

    public String getDeptID() {
        return deptID;
    }

    public void setDeptID(String deptID) {
        this.deptID = deptID;
    }

    public int getClassNum() {
        return classNum;
    }

    public void setClassNum(int classNum) {
        this.classNum = classNum;
    }

    public double getAvgLearningHours() {
        return avgLearningHours;
    }

    public void setAvgLearningHours(double avgLearningHours) {
        this.avgLearningHours = avgLearningHours;
    }

    public double getAvgOutLearningHours() {
        return avgOutLearningHours;
    }

    public void setAvgOutLearningHours(double avgOutLearningHours) {
        this.avgOutLearningHours = avgOutLearningHours;
    }

    public double getAvgInLearningHours() {
        return avgInLearningHours;
    }

    public void setAvgInLearningHours(double avgInLearningHours) {
        this.avgInLearningHours = avgInLearningHours;
    }

    public double getTrainingRate() {
        return trainingRate;
    }

    public void setTrainingRate(double trainingRate) {
        this.trainingRate = trainingRate;
    }

    public double getOutTrainingRate() {
        return outTrainingRate;
    }

    public void setOutTrainingRate(double outTrainingRate) {
        this.outTrainingRate = outTrainingRate;
    }

    public double getInTrainingRate() {
        return inTrainingRate;
    }

    public void setInTrainingRate(double inTrainingRate) {
        this.inTrainingRate = inTrainingRate;
    }
}
