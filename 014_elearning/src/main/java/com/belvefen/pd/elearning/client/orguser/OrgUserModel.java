/*
 * Wraps a reply whose payload is a list of AdminModel users, with a code and a message. All fields
 * are set and read through plain accessors.
 */
package com.belvefen.pd.elearning.client.orguser;

import java.util.List;

/**
 * Reply of the user list.
 */
public class OrgUserModel {
    private String code;
    private String message;
    /**
     * Null until set; the setter keeps the caller's list itself, not a copy.
     */
    private List<AdminModel> data;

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

    public List<AdminModel> getData() {
        return data;
    }

    public void setData(List<AdminModel> data) {
        this.data = data;
    }
}
