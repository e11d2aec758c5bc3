// Stand-in for the kduck framework's user bean (k_user row): the signed-in user of AuthUserInfo.
package com.belvefen.kduck.module.user.service;

import java.util.Map;

import com.belvefen.kduck.service.ValueMap;

public class User extends ValueMap {

    public static final String USER_ID = "userId";
    public static final String USER_NAME = "userName";
    public static final String EMAIL = "email";

    public User() {
    }

    public User(Map<String, Object> map) {
        super(map);
    }

    public String getUserId() {
        return getValueAsString(USER_ID);
    }

    public void setUserId(String userId) {
        setValue(USER_ID, userId);
    }

    public String getUserName() {
        return getValueAsString(USER_NAME);
    }

    public void setUserName(String userName) {
        setValue(USER_NAME, userName);
    }

    public String getEmail() {
        return getValueAsString(EMAIL);
    }

    public void setEmail(String email) {
        setValue(EMAIL, email);
    }
}
