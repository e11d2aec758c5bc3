/*
 * A dictionary entry read from another service: its code, display name and order number. orderNum
 * is an Integer and stays null when it is not set.
 */
package com.belvefen.pd.elearning.classes.classesbasic.feignclient;

/**
 * Value object of its callers: the fields they read and set.
 */
public class Dict {

    private String dictCode;
    private String dictName;
    private Integer orderNum;

    public String getDictCode() {
        return dictCode;
    }

    public void setDictCode(String dictCode) {
        this.dictCode = dictCode;
    }

    public String getDictName() {
        return dictName;
    }

    public void setDictName(String dictName) {
        this.dictName = dictName;
    }

    public Integer getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(Integer orderNum) {
        this.orderNum = orderNum;
    }
}
