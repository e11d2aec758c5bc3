/*
 * Carries a list reply of another service: status code, message and rows as a List of T. It has
 * the same fields as the FeignListDate of the exam package but is a separate type, so one is not
 * assignable to the other.
 */
package com.belvefen.pd.elearning.classes.classquestionnaire.feign;

import java.util.List;

/**
 * Reply of a list call of another service (code "2000" success, message, data).
 */
public class FeignListDate<T> {

    private String code;
    private String message;
    /**
     * The list is stored as given, with no copy, so later changes to the caller's list show
     * through getData.
     */
    private List<T> data;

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

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
