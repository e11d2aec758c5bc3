/*
 * Wraps a reply whose payload is a single Integer count, with a code, a message and plain
 * accessors.
 */
package com.belvefen.pd.elearning.client.classes;

/**
 * Reply of a count of training times.
 */
public class PersonTimes {
    private String code;
    private String message;
    /**
     * Boxed, so it can be null; unboxing a null value throws NullPointerException.
     */
    private Integer data;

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

    public Integer getData() {
        return data;
    }

    public void setData(Integer data) {
        this.data = data;
    }
}
