/*
 * Fee row bean for statistics queries, carrying the same fee fields as ClassFee. Two static flags
 * hold Integer codes, which have the same type as ClassFeeStatisticQuery.searchHasChild.
 */
package com.belvefen.pd.elearning.classes.feeStatistic.service;

public class ClassFeeStatistic {

    /**
     * These are static but not final, so any code can reassign them. Compare against them with
     * equals, because both are boxed Integers.
     */
    public static Integer HAS_CHIILD = 1;
    public static Integer NOT_HAS_CHILD = 2;

    private String classID;//班级ID
    private String trainingClassFeeID;//ID
    private String feeType;//费用类型
    private Integer feeLimit;//单位
    private Double feeNum;//实际费用

    public String getClassID() {
        return classID;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

    public String getTrainingClassFeeID() {
        return trainingClassFeeID;
    }

    public void setTrainingClassFeeID(String trainingClassFeeID) {
        this.trainingClassFeeID = trainingClassFeeID;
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

}
