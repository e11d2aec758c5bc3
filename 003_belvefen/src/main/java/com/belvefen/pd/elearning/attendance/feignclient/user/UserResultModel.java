/*
 * Wraps the listUser reply read as flat UserModel rows, with a code and a message. Unlike
 * FeignListDate, which listUserByUserNames uses for the same path, it has no success field.
 */
package com.belvefen.pd.elearning.attendance.feignclient.user;

import java.util.List;

/**
 * Reply of the user list.
 */
public class UserResultModel {
    private String code;
    private String message;
    private List<UserModel> data;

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

    public List<UserModel> getData() {
        return data;
    }

    public void setData(List<UserModel> data) {
        this.data = data;
    }
}
