package com.belvefen.pd.elearning.exam.utils;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Reads the scope codes and roles that the gateway puts in the request headers.
 */
public class ScopeCodeUtils {

    /**
     * The scope codes of a comma separated header value.
     */
    public static String[] splitScopeCode(String scopeCode) {
        if (scopeCode == null || scopeCode.trim().isEmpty()) {
            return new String[0];
        }
        return scopeCode.split(",");
    }

    /**
     * The current user's roles ("roles") and whether one of them is an administrator role
     * ("isUserAdmin": "true" or "false").
     */
    public static Map<String, String> getCurrentRole(HttpServletRequest request) {
        String roles = request.getHeader("authService.ROLES");
        Map<String, String> result = new HashMap<>();
        result.put("roles", roles);
        boolean admin = false;
        for (String role : splitScopeCode(roles)) {
            admin = admin || role.toLowerCase().contains("admin");
        }
        result.put("isUserAdmin", String.valueOf(admin));
        return result;
    }
}
