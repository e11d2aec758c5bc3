/*
 * Holds one department online-learning figure for a time, department, position-level,
 * training-category and training-type id. It carries two measures at once, credited hours and
 * learning duration, and is passed to DeptLearningDao.addDeptOnlineLearn.
 */
package com.belvefen.pd.elearning.syncmessage.service.deptleaservice;

/**
 * Mutable bean with no no-arg constructor. Every field has a setter, so any value, including the
 * row id, can be changed after construction.
 */
public class DeptOnlineLearn {
    /**
     * 部门线上学习id
     */
    private String deptOnlineLearningID;
    /**
     * 数据时间id
     */
    private String dataTimeID;
    /**
     * 数据部门id
     */
    private String dataDeptID;
    /**
     * 数据职务层次id
     */
    private String dataPositionClassID;
    /**
     * 数据种类id
     */
    private String dataTrainingCategoryID;
    /**
     * 学时
     */
    private Double learningHours;
    /**
     * 学习时长
     */
    private Long learningDuration;
    /**
     * 数据类别id
     */
    private String dataTrainingTypeID;

    /**
     * Parameters run category, hours, duration and then type, so the type id comes last, after the
     * two numbers. Both category and type are Strings, so mixing them up compiles silently. The
     * row id is not set here and stays null.
     */
    public DeptOnlineLearn(String dataTimeID, String dataDeptID, String dataPositionClassID,
                           String dataTrainingCategoryID, Double learningHours,
                           Long learningDuration,
                           String dataTrainingTypeID) {
        this.dataTimeID = dataTimeID;
        this.dataDeptID = dataDeptID;
        this.dataPositionClassID = dataPositionClassID;
        this.dataTrainingCategoryID = dataTrainingCategoryID;
        this.learningHours = learningHours;
        this.learningDuration = learningDuration;
        this.dataTrainingTypeID = dataTrainingTypeID;
    }

    public String getDeptOnlineLearningID() {
        return deptOnlineLearningID;
    }

    public void setDeptOnlineLearningID(String deptOnlineLearningID) {
        this.deptOnlineLearningID = deptOnlineLearningID;
    }

    public String getDataTimeID() {
        return dataTimeID;
    }

    public void setDataTimeID(String dataTimeID) {
        this.dataTimeID = dataTimeID;
    }

    public String getDataDeptID() {
        return dataDeptID;
    }

    public void setDataDeptID(String dataDeptID) {
        this.dataDeptID = dataDeptID;
    }

    public String getDataPositionClassID() {
        return dataPositionClassID;
    }

    public void setDataPositionClassID(String dataPositionClassID) {
        this.dataPositionClassID = dataPositionClassID;
    }

    public Double getLearningHours() {
        return learningHours;
    }

    public void setLearningHours(Double learningHours) {
        this.learningHours = learningHours;
    }

    /**
     * The duration is a boxed Long kept separately from the Double hours. This class does no
     * conversion between the two, and either one can be null.
     */
    public Long getLearningDuration() {
        return learningDuration;
    }

    public void setLearningDuration(Long learningDuration) {
        this.learningDuration = learningDuration;
    }

    public String getDataTrainingTypeID() {
        return dataTrainingTypeID;
    }

    public void setDataTrainingTypeID(String dataTrainingTypeID) {
        this.dataTrainingTypeID = dataTrainingTypeID;
    }

    public String getDataTrainingCategoryID() {
        return dataTrainingCategoryID;
    }

    public void setDataTrainingCategoryID(String dataTrainingCategoryID) {
        this.dataTrainingCategoryID = dataTrainingCategoryID;
    }
}
