/*
 * Describes one training class as listed in ClassData: its ID, its name, a numeric type, and the
 * start and end dates of the class.
 */
package com.belvefen.pd.elearning.attendance.feignclient.trainingclass;

import java.util.Date;

/**
 * A training class as listed by the classes service.
 */
public class TrainingClass {
    private String classID;
    private String className;
    /**
     * This is the value that trainingList filters on through searchTrainingClassType.
     */
    private Integer trainingClassType;
    /**
     * startDate and endDate are held by reference, and nothing here keeps startDate before
     * endDate.
     */
    private Date startDate;
    private Date endDate;

    public String getClassID() {
        return classID;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public Integer getTrainingClassType() {
        return trainingClassType;
    }

    public void setTrainingClassType(Integer trainingClassType) {
        this.trainingClassType = trainingClassType;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }
}
