// Stand-in for the kcloud tools' string helper.
package com.belvefen.kcloud.tools.commons.str;

public final class StringUtils {

    private StringUtils() {
    }

    /** "name" gives "Name"; null or empty is returned as it is. */
    public static String fistCharToUpperCase(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }
}
