// Stand-in for the kduck framework's AuthUserThreadLocal: the signed-in user of the request that
// this thread serves, read from the gateway's headers (authService.USERID, authService.USERNAME in
// Base64); null outside a request or without the headers. The sign-in itself is the gateway's.
package com.belvefen.kduck.auth;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.servlet.http.HttpServletRequest;

import com.belvefen.kduck.module.user.service.User;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class AuthUserThreadLocal {

    public static AuthUserInfo getAuthUserInfo() {
        if (!(RequestContextHolder.getRequestAttributes() instanceof ServletRequestAttributes)) {
            return null;
        }
        HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest();
        String userId = request.getHeader("authService.USERID");
        if (userId == null || userId.isEmpty()) {
            return null;
        }
        User user = new User();
        user.setUserId(userId);
        String userName = request.getHeader("authService.USERNAME");
        if (userName != null) {
            user.setUserName(new String(Base64.getDecoder().decode(userName), StandardCharsets.UTF_8));
        }
        return new AuthUserInfo(user);
    }
}
