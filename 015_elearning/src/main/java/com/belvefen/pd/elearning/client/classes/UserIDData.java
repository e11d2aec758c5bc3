/*
 * Reply carrying a code, a message and a list of user IDs.
 */
package com.belvefen.pd.elearning.client.classes;

import java.util.List;

/**
 * Reply of a list of user IDs.
 */
public class UserIDData {
    private String code;
    private String message;
    /**
     * Null when the reply carries no list, which is not the same as an empty list.
     */
    private List<String> data;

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

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
