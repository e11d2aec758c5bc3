/*
 * Holds one department offline-learning figure: the hours recorded for one combination of time,
 * department, position-level, training-type, job-location and coverage ids.
 * DeptLearningDao.addDeptFaceLearn takes it as its argument.
 */
package com.belvefen.pd.elearning.syncmessage.service.deptleaservice;

/**
 * Plain mutable bean. MyBatis reads its properties by name, so renaming a getter or a field
 * changes the property name that the mapped insert must use.
 */
public class DeptFaceLearn {
    /**
     * 部门线下学习概览id
     */
    private String deptUnderlineLearningID;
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
     * 数据培训类别id
     */
    private String dataTrainingTypeID;
    /**
     * 数据人员属地id
     */
    private String dataJobStateID;
    /**
     * 学时
     */
    private Double learningHours;
    /**
     * 数据学时覆盖范围id
     */
    private String dataCoverageID;

    /**
     * Fills every field except the row id, which stays null until setDeptUnderlineLearningID is
     * called. Declaring this constructor means Java supplies no no-arg constructor. Five of the
     * six id parameters are adjacent Strings, so swapping two of them still compiles without any
     * error.
     */
    public DeptFaceLearn(String dataTimeID, String dataDeptID, String dataPositionClassID,
                         String dataTrainingTypeID, String dataJobStateID, Double learningHours,
                         String dataCoverageID) {
        this.dataTimeID = dataTimeID;
        this.dataDeptID = dataDeptID;
        this.dataPositionClassID = dataPositionClassID;
        this.dataTrainingTypeID = dataTrainingTypeID;
        this.dataJobStateID = dataJobStateID;
        this.learningHours = learningHours;
        this.dataCoverageID = dataCoverageID;
    }

    /**
     * Returns null for an object built by the constructor until the setter assigns an id.
     */
    public String getDeptUnderlineLearningID() {
        return deptUnderlineLearningID;
    }

    public void setDeptUnderlineLearningID(String deptUnderlineLearningID) {
        this.deptUnderlineLearningID = deptUnderlineLearningID;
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

    public String getDataTrainingTypeID() {
        return dataTrainingTypeID;
    }

    public void setDataTrainingTypeID(String dataTrainingTypeID) {
        this.dataTrainingTypeID = dataTrainingTypeID;
    }

    public String getDataJobStateID() {
        return dataJobStateID;
    }

    public void setDataJobStateID(String dataJobStateID) {
        this.dataJobStateID = dataJobStateID;
    }

    /**
     * Hours are a boxed Double, so the value may be null as well as a number, and unboxing a null
     * here throws a NullPointerException.
     */
    public Double getLearningHours() {
        return learningHours;
    }

    public void setLearningHours(Double learningHours) {
        this.learningHours = learningHours;
    }

    public String getDataCoverageID() {
        return dataCoverageID;
    }

    public void setDataCoverageID(String dataCoverageID) {
        this.dataCoverageID = dataCoverageID;
    }
}
