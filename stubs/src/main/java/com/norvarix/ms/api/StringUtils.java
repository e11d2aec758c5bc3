// Stand-in for the norvarix Excel import framework (not served anywhere): string helper used by ExcelParse.
package com.norvarix.ms.api;

public class StringUtils {

    public static String firstLetterToLowerCase(String str) {
        if (str == null || str.isEmpty()) {
            return str;
        }
        return Character.toLowerCase(str.charAt(0)) + str.substring(1);
    }
}
