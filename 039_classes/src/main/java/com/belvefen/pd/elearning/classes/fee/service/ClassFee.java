/*
 * Plain bean for one fee line of a training class, used both as the MyBatis row type and as the
 * form object Spring binds from request parameters. The controller saves a class's fees as a set
 * by deleting them and then adding each row.
 */
package com.belvefen.pd.elearning.classes.fee.service;

public class ClassFee {
    private String trainingClassFeeID;//ID
    private String feeType;//费用类型
    /**
     * The controller sets this to 1 on every row it inserts, overriding any value the client sent.
     */
    private Integer feeLimit;//单位
    private Double feeNum;//实际费用
    private String classID;//班级Id

    public void setTrainingClassFeeID(String trainingClassFeeID) {
        this.trainingClassFeeID = trainingClassFeeID;
    }


    public String getTrainingClassFeeID() {
        return trainingClassFeeID;
    }


    public void setFeeType(String feeType) {
        this.feeType = feeType;
    }


    public String getFeeType() {
        return feeType;
    }


    public void setFeeLimit(Integer feeLimit) {
        this.feeLimit = feeLimit;
    }


    public Integer getFeeLimit() {
        return feeLimit;
    }


    public void setFeeNum(Double feeNum) {
        this.feeNum = feeNum;
    }


    public Double getFeeNum() {
        return feeNum;
    }


    public void setClassID(String classID) {
        this.classID = classID;
    }


    public String getClassID() {
        return classID;
    }


}
