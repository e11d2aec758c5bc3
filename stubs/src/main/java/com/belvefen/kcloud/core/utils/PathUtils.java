// Stand-in for the kcloud framework's path helper: joins two parts with exactly one "/".
package com.belvefen.kcloud.core.utils;

public final class PathUtils {

    private PathUtils() {
    }

    public static String appendPath(String path, String name) {
        if (path == null || path.isEmpty()) {
            return name;
        }
        if (name == null || name.isEmpty()) {
            return path;
        }
        boolean slashEnd = path.endsWith("/") || path.endsWith("\\");
        boolean slashStart = name.startsWith("/") || name.startsWith("\\");
        if (slashEnd && slashStart) {
            return path + name.substring(1);
        }
        return slashEnd || slashStart ? path + name : path + "/" + name;
    }
}
