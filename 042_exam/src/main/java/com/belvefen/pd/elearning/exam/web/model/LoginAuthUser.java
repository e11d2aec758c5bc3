package com.belvefen.pd.elearning.exam.web.model;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.servlet.http.HttpServletRequest;

/**
 * The signed-in user as the gateway's request headers give it.
 */
public class LoginAuthUser {

    private String entityID;
    private String userName;

    /**
     * The user of the request, or null when the request has no user ID header.
     */
    public static LoginAuthUser getUser(HttpServletRequest request) {
        String userID = request.getHeader("authService.USERID");
        if (userID == null) {
            return null;
        }
        LoginAuthUser user = new LoginAuthUser();
        user.entityID = userID;
        String name = request.getHeader("authService.USERNAME");
        user.userName = name == null ? null : new String(Base64.getDecoder().decode(name), StandardCharsets.UTF_8);
        return user;
    }

    /**
     * The scope code of the user's organisation, "" when there is none.
     */
    public static String getPortalUserScope(HttpServletRequest request) {
        String scopeCode = request.getHeader("authService.SCOPECODE");
        return scopeCode == null ? "" : scopeCode;
    }

    /**
     * The scope code of the user's unit, falling back to the organisation's.
     */
    public static String getSwbUserScope(HttpServletRequest request) {
        String scopeCode = request.getHeader("authService.UNITSCOPECODE");
        return scopeCode == null ? getPortalUserScope(request) : scopeCode;
    }

    public String getEntityID() {
        return entityID;
    }

    public String getUserName() {
        return userName;
    }
}
