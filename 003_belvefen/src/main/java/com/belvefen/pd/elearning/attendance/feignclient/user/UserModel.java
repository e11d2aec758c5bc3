/*
 * Holds the flat user row of UserResultModel: an ID, a sign-in name and a display name. Here
 * userName sits on the row itself rather than inside an Account as in User.
 */
package com.belvefen.pd.elearning.attendance.feignclient.user;

/**
 * A user as listed by the user service.
 */
public class UserModel {
    private String userId;
    private String userName;
    private String name;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
