// Stand-in for the kduck framework's AuthUserInfo: the signed-in user of the current request.
package com.belvefen.kduck.auth;

import com.belvefen.kduck.module.user.service.User;

public class AuthUserInfo {

    private final User user;

    public AuthUserInfo(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }
}
