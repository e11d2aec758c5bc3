/*
 * Tells whether a value holds something: null, blank text, and empty collections, maps or object
 * arrays count as empty; anything else counts as not empty.
 */
package com.belvefen.pd.elearning.course.courseware.utils;

import java.util.Collection;
import java.util.Map;

public class PropertyUtil {

    /**
     * @return false for null, an empty (or blank) string, collection, map or array
     */
    public static boolean objectNotEmpty(Object value) {
        if (value == null) {
            return false;
        }
        if (value instanceof CharSequence) {
            return value.toString().trim().length() > 0;
        }
        if (value instanceof Collection) {
            return !((Collection<?>) value).isEmpty();
        }
        if (value instanceof Map) {
            return !((Map<?, ?>) value).isEmpty();
        }
        // Only object arrays are checked, so a primitive array such as new int[0] falls through
        // and returns true.
        if (value instanceof Object[]) {
            return ((Object[]) value).length > 0;
        }
        return true;
    }
}
