/*
 * Holds one row of the per-class detail list for a single training type, built by
 * getOnlineTrainingDetail from a TrainingClass and three class-user queries. Dates are kept as
 * yyyy-MM-dd strings. The certificate counts come from separately filtered queries, and the hour
 * fields are summed and averaged over every user of the class.
 */
package com.belvefen.pd.elearning.classes.onlinetrainingstatistic.service;

public class OnlineTrainingDetail {
    // 网上专题班名称
    private String trainingClassName;
    // 专题类别
    private String trainingTypeName;
    // 开始时间
    private String classStartTime;
    // 结束时间
    private String classEndTime;
    // 发证人数
    private Integer getCardNum;
    // 未发证人数
    private Integer notGetCardNum;
    // 参与总学时
    private Double sumLearningHour;
    // 人均学时
    private Double avgLearningHour;
    //班级Id
    private String classID;

    public String getClassID() {
        return classID;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

    public String getTrainingClassName() {
        return trainingClassName;
    }

    public void setTrainingClassName(String trainingClassName) {
        this.trainingClassName = trainingClassName;
    }

    public String getTrainingTypeName() {
        return trainingTypeName;
    }

    public void setTrainingTypeName(String trainingTypeName) {
        this.trainingTypeName = trainingTypeName;
    }

    public String getClassStartTime() {
        return classStartTime;
    }

    public void setClassStartTime(String classStartTime) {
        this.classStartTime = classStartTime;
    }

    public String getClassEndTime() {
        return classEndTime;
    }

    public void setClassEndTime(String classEndTime) {
        this.classEndTime = classEndTime;
    }

    /**
     * Size of the user list returned with the not-full certificate-award filter set to 1, so
     * partial awards count as awarded.
     */
    public Integer getGetCardNum() {
        return getCardNum;
    }

    public void setGetCardNum(Integer getCardNum) {
        this.getCardNum = getCardNum;
    }

    /**
     * Size of the user list returned with the certificate-award state filter set to 1.
     */
    public Integer getNotGetCardNum() {
        return notGetCardNum;
    }

    public void setNotGetCardNum(Integer notGetCardNum) {
        this.notGetCardNum = notGetCardNum;
    }

    public Double getSumLearningHour() {
        return sumLearningHour;
    }

    public void setSumLearningHour(Double sumLearningHour) {
        this.sumLearningHour = sumLearningHour;
    }

    /**
     * Total class hours divided by the number of class users, rounded half-up to two decimals, so
     * 10 hours over 3 users gives 3.33.
     */
    public Double getAvgLearningHour() {
        return avgLearningHour;
    }

    public void setAvgLearningHour(Double avgLearningHour) {
        this.avgLearningHour = avgLearningHour;
    }
}
