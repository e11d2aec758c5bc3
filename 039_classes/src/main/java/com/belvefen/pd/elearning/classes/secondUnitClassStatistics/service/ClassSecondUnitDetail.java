/*
 * Holds one display row for a single training class in the category detail list and its Excel
 * export. The controller copies each field from a TrainingClass, joins the start and end dates
 * into one string and looks up the type name by type code in the dictionary.
 */
package com.belvefen.pd.elearning.classes.secondUnitClassStatistics.service;

/**
 * 二级单位创建项目的情况一行的数据（培训类别的具体的详情，这儿设为一行数据）
 *
 */
public class ClassSecondUnitDetail {

    private String trainingName;//培训班名称
    private String trainingType;//培训班类型ID
    private String trainingTypeName;//培训班类型name
    /**
     * Built from the start and end dates, each as yyyy-MM-dd, joined by 至.
     */
    private String learningDate;//培训时间
    private String hostUnit;//主办单位
    /**
     * Training days as text for face-to-face classes, and "----" for any other class, as with
     * trainingOrgName.
     */
    private String trainingDate;//培训天数
    private String trainingOrgName;//培训基地名称(为空即是  ----)
    /**
     * Taken from the class's reported user count, not from its pass and no-pass totals.
     */
    private Integer trainingNum;//参与人数

    public String getTrainingTypeName() {
        return trainingTypeName;
    }

    public void setTrainingTypeName(String trainingTypeName) {
        this.trainingTypeName = trainingTypeName;
    }

    public String getTrainingName() {
        return trainingName;
    }

    public void setTrainingName(String trainingName) {
        this.trainingName = trainingName;
    }

    public String getTrainingType() {
        return trainingType;
    }

    public void setTrainingType(String trainingType) {
        this.trainingType = trainingType;
    }

    public String getLearningDate() {
        return learningDate;
    }

    public void setLearningDate(String learningDate) {
        this.learningDate = learningDate;
    }

    public String getHostUnit() {
        return hostUnit;
    }

    public void setHostUnit(String hostUnit) {
        this.hostUnit = hostUnit;
    }

    public String getTrainingDate() {
        return trainingDate;
    }

    public void setTrainingDate(String trainingDate) {
        this.trainingDate = trainingDate;
    }

    public String getTrainingOrgName() {
        return trainingOrgName;
    }

    public void setTrainingOrgName(String trainingOrgName) {
        this.trainingOrgName = trainingOrgName;
    }

    public Integer getTrainingNum() {
        return trainingNum;
    }

    public void setTrainingNum(Integer trainingNum) {
        this.trainingNum = trainingNum;
    }
}
