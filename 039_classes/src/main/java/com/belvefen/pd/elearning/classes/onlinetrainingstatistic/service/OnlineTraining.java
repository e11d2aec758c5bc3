/*
 * Holds one row of the online special-class statistics, one row per entry of the TRAINING_TYPE
 * dictionary. The controller creates each row with only the type name and code set. It then fills
 * the counts and hours in getOnlineTrainingByType. When a type has no matching classes, every
 * number is set to zero rather than left null. The two constants are the values that a query's
 * searchHasChild is compared with, to choose how the scope tree path filters classes.
 */
package com.belvefen.pd.elearning.classes.onlinetrainingstatistic.service;

public class OnlineTraining {
    /**
     * When searchHasChild matches this value, the controller filters classes with
     * setSearchScopeCode; any other value, null included, takes the setSearchScopeCodeNotLike
     * branch.
     */
    public static final Integer HAS_CHILD_SCOPE = 1;
    public static final Integer NOT_CHILD_SCOPE = 2;

    //培训类型名称
    private String trainingTypeName;
    //培训类型code
    private String trainingTypeCode;
    //网上专题班次数
    private Integer trainingClassNum;
    //完成专题班数
    private Integer trainingClassFinishNum;
    //进行中专题班数
    private Integer trainingClassUnfinishNum;
    //专题班参与人次数
    private Integer joinTrainingNum;
    //总学时
    private Double sumLearningHour;
    //平均学时
    private Double avgLearningHour;

    public String getTrainingTypeName() {
        return trainingTypeName;
    }

    public void setTrainingTypeName(String trainingTypeName) {
        this.trainingTypeName = trainingTypeName;
    }

    public String getTrainingTypeCode() {
        return trainingTypeCode;
    }

    public void setTrainingTypeCode(String trainingTypeCode) {
        this.trainingTypeCode = trainingTypeCode;
    }

    public Integer getTrainingClassNum() {
        return trainingClassNum;
    }

    public void setTrainingClassNum(Integer trainingClassNum) {
        this.trainingClassNum = trainingClassNum;
    }

    public Integer getTrainingClassFinishNum() {
        return trainingClassFinishNum;
    }

    public void setTrainingClassFinishNum(Integer trainingClassFinishNum) {
        this.trainingClassFinishNum = trainingClassFinishNum;
    }

    /**
     * Set as the class count minus the finished (state 7) count, so 5 classes with 3 finished give
     * 2.
     */
    public Integer getTrainingClassUnfinishNum() {
        return trainingClassUnfinishNum;
    }

    public void setTrainingClassUnfinishNum(Integer trainingClassUnfinishNum) {
        this.trainingClassUnfinishNum = trainingClassUnfinishNum;
    }

    /**
     * Counts the class-user records returned for all of the type's classes, not distinct users,
     * unlike the divisor used for the average.
     */
    public Integer getJoinTrainingNum() {
        return joinTrainingNum;
    }

    public void setJoinTrainingNum(Integer joinTrainingNum) {
        this.joinTrainingNum = joinTrainingNum;
    }

    public Double getSumLearningHour() {
        return sumLearningHour;
    }

    public void setSumLearningHour(Double sumLearningHour) {
        this.sumLearningHour = sumLearningHour;
    }

    /**
     * Hours of finished classes divided by the distinct user IDs in them, rounded half-up to two
     * decimals; 0 when there are no such users.
     */
    public Double getAvgLearningHour() {
        return avgLearningHour;
    }

    public void setAvgLearningHour(Double avgLearningHour) {
        this.avgLearningHour = avgLearningHour;
    }
}
