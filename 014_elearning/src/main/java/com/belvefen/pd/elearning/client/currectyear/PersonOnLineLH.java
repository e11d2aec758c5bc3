/*
 * Wraps a reply whose payload is a single Double hour figure, with a code, a message and plain
 * accessors.
 */
package com.belvefen.pd.elearning.client.currectyear;

/**
 * Reply of a user's online learning hours.
 */
public class PersonOnLineLH {
    private String code;
    private String message;
    /**
     * Boxed, so it can be null; unboxing a null value throws NullPointerException.
     */
    private Double data;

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

    public Double getData() {
        return data;
    }

    public void setData(Double data) {
        this.data = data;
    }
}
