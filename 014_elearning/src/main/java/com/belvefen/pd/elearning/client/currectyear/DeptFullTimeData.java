/*
 * Wraps a reply whose payload is a list of DeptStatisticByCover rows from the depttraining beans,
 * with a code and a message. All fields are set and read through plain accessors, with no checks.
 */
package com.belvefen.pd.elearning.client.currectyear;

import com.belvefen.pd.elearning.depttraining.bean.DeptStatisticByCover;
import java.util.List;

/**
 * Reply of the current year's department full-time hour figures.
 */
public class DeptFullTimeData {
    private String code;
    private String message;
    /**
     * Null until setData is called; the setter stores the given list itself, not a copy.
     */
    private List<DeptStatisticByCover> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DeptStatisticByCover> getData() {
        return data;
    }

    public void setData(List<DeptStatisticByCover> data) {
        this.data = data;
    }
}
