// Stand-in for the kduck framework's PathUtils: joins tree paths ("a/b" + "c" gives "a/b/c").
package com.belvefen.kduck.utils;

public class PathUtils {

    public static String appendPath(String path, String node, boolean endWithSeparator) {
        StringBuilder result = new StringBuilder(path == null ? "" : path);
        if (result.length() > 0 && result.charAt(result.length() - 1) != '/') {
            result.append('/');
        }
        result.append(node);
        if (endWithSeparator) {
            result.append('/');
        }
        return result.toString();
    }
}
