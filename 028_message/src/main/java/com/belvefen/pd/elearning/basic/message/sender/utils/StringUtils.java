package com.belvefen.pd.elearning.basic.message.sender.utils;

/**
 * String helpers of the notify sender.
 */
public class StringUtils {

    /** "name" gives "Name"; null and "" are returned as they are. */
    public static String firstLetterToUpperCase(String s) {
        if (s == null || s.isEmpty()) {
            return s;
        }
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }
}
