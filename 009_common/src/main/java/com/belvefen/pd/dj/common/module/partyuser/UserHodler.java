package com.belvefen.pd.dj.common.module.partyuser;

import com.belvefen.kduck.auth.AuthUserInfo;
import com.belvefen.kduck.auth.AuthUserThreadLocal;
import com.belvefen.kduck.module.user.service.User;

/**
 * The signed-in user of the current request (the gateway's headers, see AuthUserThreadLocal),
 * or null.
 */
public class UserHodler {

    public static User getUser() {
        AuthUserInfo info = AuthUserThreadLocal.getAuthUserInfo();
        return info == null ? null : info.getUser();
    }

    public static String getUserId() {
        User user = getUser();
        return user == null ? null : user.getUserId();
    }

    public static String getUserName() {
        User user = getUser();
        return user == null ? null : user.getUserName();
    }
}
