// Stand-in for the kcloud framework's array helper.
package com.belvefen.kcloud.core.utils;

public final class ArrayUtils {

    private ArrayUtils() {
    }

    /** Index of the value in the array, or -1 where it is absent (or the array is null). */
    public static int contain(String[] array, String value) {
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                if (value == null ? array[i] == null : value.equals(array[i])) {
                    return i;
                }
            }
        }
        return -1;
    }
}
