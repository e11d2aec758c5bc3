/*
 * Wraps the reply of LeaveFeignClient.queryListLeave: a code and a message beside the LeaveModel
 * rows. Unlike FeignListDate it has no success field.
 */
package com.belvefen.pd.elearning.attendance.feignclient.leave;

import java.util.List;

/**
 * Reply of the leave list.
 */
public class LeaveResultModel {
    private String code;
    private String message;
    /**
     * The list is stored and returned by reference and is null until set, so check it before
     * iterating.
     */
    private List<LeaveModel> data;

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

    public List<LeaveModel> getData() {
        return data;
    }

    public void setData(List<LeaveModel> data) {
        this.data = data;
    }
}
