/*
 * Holds one department training-attendance figure: the number of attendances for one time,
 * department and position-level id. It is passed to DeptLearningDao.addDeptLearning.
 */
package com.belvefen.pd.elearning.syncmessage.service.deptleaservice;

public class DeptLearningTime {
    /**
     * 部门培训时间id
     */
    private String deptLearningID;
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
     * 部门人员参训人次
     */
    private Integer learningUserNum;

    /**
     * Sets the three dimension ids and the count but leaves deptLearningID null until its setter
     * is called. Because the count is an Integer, null can be passed for it.
     */
    public DeptLearningTime(String dataTimeID, String dataDeptID, String dataPositionClassID,
                            Integer learningUserNum) {
        this.dataTimeID = dataTimeID;
        this.dataDeptID = dataDeptID;
        this.dataPositionClassID = dataPositionClassID;
        this.learningUserNum = learningUserNum;
    }

    public String getDeptLearningID() {
        return deptLearningID;
    }

    public void setDeptLearningID(String deptLearningID) {
        this.deptLearningID = deptLearningID;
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

    /**
     * Returns the boxed count, which is null when none was supplied, so unboxing it needs a check
     * first.
     */
    public Integer getLearningUserNum() {
        return learningUserNum;
    }

    public void setLearningUserNum(Integer learningUserNum) {
        this.learningUserNum = learningUserNum;
    }
}
