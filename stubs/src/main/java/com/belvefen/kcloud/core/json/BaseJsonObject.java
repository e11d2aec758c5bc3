// Stand-in for the kcloud framework's JSON reply (not served anywhere): code "2000" is success,
// "5000" an error; data carries the payload. Also what a Feign client reads back.
package com.belvefen.kcloud.core.json;

public class BaseJsonObject<T> {

    private String code;
    private String message;
    private String messageCode;
    private T data;

    public BaseJsonObject() {
    }

    public BaseJsonObject(T data, String code, String message) {
        this.data = data;
        this.code = code;
        this.message = message;
    }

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

    public String getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
