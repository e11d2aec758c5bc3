/*
 * Wraps a reply whose payload is a list of DeptOnLineSta rows from the depttraining beans, with a
 * code and a message. All fields are set and read through plain accessors.
 */
package com.belvefen.pd.elearning.client.currectyear;

import com.belvefen.pd.elearning.depttraining.bean.DeptOnLineSta;
import java.util.List;

/**
 * Reply of the current year's department online hour figures.
 */
public class DeptOnlineData {
    private String code;
    private String message;
    /**
     * Null until setData is called; the setter stores the given list itself, not a copy.
     */
    private List<DeptOnLineSta> data;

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

    public List<DeptOnLineSta> getData() {
        return data;
    }

    public void setData(List<DeptOnLineSta> data) {
        this.data = data;
    }
}
