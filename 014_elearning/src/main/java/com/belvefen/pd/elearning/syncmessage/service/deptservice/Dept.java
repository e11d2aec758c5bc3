/*
 * Plain mutable holder for one department row, read and written only through getter/setter pairs
 * that neither validate nor default anything.
 */
package com.belvefen.pd.elearning.syncmessage.service.deptservice;

import java.util.Date;

public class Dept {
    private String dataDeptID;
    private String deptID;
    private String deptName;
    private String scopeCode;
    /**
     * Boxed Integer rather than boolean, so an unset flag stays null and code that unboxes it must
     * check for null first.
     */
    private Integer isEnable;
    /**
     * The getter and setter pass the same mutable Date instance in and out, so changing a returned
     * Date also changes this record.
     */
    private Date invalidDate;

    public String getDataDeptID() {
        return dataDeptID;
    }

    public void setDataDeptID(String dataDeptID) {
        this.dataDeptID = dataDeptID;
    }

    public String getDeptID() {
        return deptID;
    }

    public void setDeptID(String deptID) {
        this.deptID = deptID;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getScopeCode() {
        return scopeCode;
    }

    public void setScopeCode(String scopeCode) {
        this.scopeCode = scopeCode;
    }

    public Integer getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(Integer isEnable) {
        this.isEnable = isEnable;
    }

    public Date getInvalidDate() {
        return invalidDate;
    }

    public void setInvalidDate(Date invalidDate) {
        this.invalidDate = invalidDate;
    }
}
