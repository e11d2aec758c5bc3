// Stand-in for the norvarix API's string helpers (only what ExcelParse calls).
package com.norvarix.ms.api;

public class StringUtils {

    public static String firstLetterToLowerCase(String value) {
        if (value == null || value.isEmpty()) {
            return value;
        }
        return Character.toLowerCase(value.charAt(0)) + value.substring(1);
    }
}
