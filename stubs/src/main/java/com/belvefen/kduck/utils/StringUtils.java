// Stand-in for the kduck framework's StringUtils: the naming rules between bean attributes and
// columns.
package com.belvefen.kduck.utils;

public class StringUtils {

    /** userName with "_" gives USER_NAME. */
    public static String upperCaseWithSeparator(String name, String separator) {
        StringBuilder result = new StringBuilder();
        for (char c : name.toCharArray()) {
            if (Character.isUpperCase(c) && result.length() > 0) {
                result.append(separator);
            }
            result.append(Character.toUpperCase(c));
        }
        return result.toString();
    }

    public static String upperFirstChar(String name) {
        return name == null || name.isEmpty() ? name : Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }

    /** The attribute name of a column: USER_ID and user_id give userId; an already mixed-case name stays. */
    public static String toAttrName(String column) {
        if (column.indexOf('_') < 0 && !column.equals(column.toUpperCase())) {
            return column;
        }
        StringBuilder result = new StringBuilder();
        boolean upper = false;
        for (char c : column.toLowerCase().toCharArray()) {
            if (c == '_') {
                upper = result.length() > 0;
            } else {
                result.append(upper ? Character.toUpperCase(c) : c);
                upper = false;
            }
        }
        return result.toString();
    }
}
