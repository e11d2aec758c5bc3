/*
 * Wraps the reply of MsClassFeignClient.trainingList: a code and a message beside the
 * TrainingClass rows. Unlike FeignListDate it has no success field.
 */
package com.belvefen.pd.elearning.attendance.feignclient.trainingclass;

import java.util.List;

/**
 * Reply of the training class list.
 */
public class ClassData {
    private String code;
    private String message;
    /**
     * The list is stored and returned by reference and is null until set.
     */
    private List<TrainingClass> data;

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

    public List<TrainingClass> getData() {
        return data;
    }

    public void setData(List<TrainingClass> data) {
        this.data = data;
    }
}
