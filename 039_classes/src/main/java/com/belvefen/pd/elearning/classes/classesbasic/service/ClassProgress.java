/*
 * Holds a class's id and name with two counts, finishNum and totalNum, stored as set.
 */
package com.belvefen.pd.elearning.classes.classesbasic.service;

/**
 * Value object of its callers: the fields they read and set.
 */
public class ClassProgress {

    private Integer finishNum;
    private String classID;
    private String className;
    /**
     * Not checked against finishNum; a share finishNum/totalNum must allow for null or zero, since
     * 3/0 in int throws ArithmeticException and in double gives Infinity.
     */
    private Integer totalNum;

    public Integer getFinishNum() {
        return finishNum;
    }

    public void setFinishNum(Integer finishNum) {
        this.finishNum = finishNum;
    }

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

    public Integer getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(Integer totalNum) {
        this.totalNum = totalNum;
    }
}
