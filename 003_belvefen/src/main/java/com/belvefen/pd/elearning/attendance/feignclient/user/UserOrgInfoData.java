/*
 * Wraps the listUserOrg reply that listUserOrg and listApplyUser share in both user clients: a
 * code and a message beside the UserOrgInfo rows.
 */
package com.belvefen.pd.elearning.attendance.feignclient.user;

import java.util.List;

/**
 * Reply of the user-with-organisation list.
 */
public class UserOrgInfoData {
    private String code;
    private String message;
    /**
     * The list is stored and returned by reference and is null until set, so check it before
     * iterating.
     */
    private List<UserOrgInfo> data;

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

    public List<UserOrgInfo> getData() {
        return data;
    }

    public void setData(List<UserOrgInfo> data) {
        this.data = data;
    }
}
