// Stand-in for the kduck framework's UserHolder: the id of the signed-in user (see
// AuthUserThreadLocal), or null.
package com.belvefen.kduck.module.user;

import com.belvefen.kduck.auth.AuthUserInfo;
import com.belvefen.kduck.auth.AuthUserThreadLocal;

public class UserHolder {

    public static String getUserId() {
        AuthUserInfo info = AuthUserThreadLocal.getAuthUserInfo();
        return info == null ? null : info.getUser().getUserId();
    }
}
