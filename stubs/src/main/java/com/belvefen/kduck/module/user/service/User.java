// Stand-in for the kduck framework's user: the receiver of a kduck message (its ID, name and e-mail address).
package com.belvefen.kduck.module.user.service;

/**
 * A receiver of a message sent through a kduck message sender.
 */
public class User {

    private String userId;
    private String userName;
    private String email;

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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
