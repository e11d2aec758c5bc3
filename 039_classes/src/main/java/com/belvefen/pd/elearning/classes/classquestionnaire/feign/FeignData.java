/*
 * Carries a single-value reply of another service: a status code and message as strings, and one
 * payload of type T.
 */
package com.belvefen.pd.elearning.classes.classquestionnaire.feign;

/**
 * Reply of a single-value call of another service (code "2000" success, message, data).
 */
public class FeignData<T> {

    private String code;
    private String message;
    /**
     * data is null until setData is called, so a reply without a payload leaves it null. Callers
     * check code before reading it.
     */
    private T data;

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
