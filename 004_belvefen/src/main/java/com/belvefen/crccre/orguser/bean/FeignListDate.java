package com.belvefen.crccre.orguser.bean;

/** The envelope of the HR platform's personnel API answers: a code, a message and the data (a list). */
public class FeignListDate {

    private String code;
    private String message;
    private Object data;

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

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
