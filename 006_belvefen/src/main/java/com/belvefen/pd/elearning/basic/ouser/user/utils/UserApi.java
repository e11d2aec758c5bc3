/*
 * Request wrapper for user creation. createUser sets action to ACTION_CREATE and attaches a
 * UserInfo, and json-lib serialises the getters into JSON keys "action" and "user_info".
 */
package com.belvefen.pd.elearning.basic.ouser.user.utils;

public class UserApi {
    public static final String ACTION_CREATE = "autoCreate";
    private String action;

    private UserInfo user_info;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public UserInfo getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfo user_info) {
        this.user_info = user_info;
    }
}
