// Stand-in for the kcloud framework's date helper: "yyyy-MM-dd HH:mm:ss", or a plain date.
package com.belvefen.kcloud.core.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateUtils {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE = "yyyy-MM-dd";

    private DateUtils() {
    }

    public static String formatDate(Date date) {
        return date == null ? null : new SimpleDateFormat(DATE_TIME).format(date);
    }

    /** Reads "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd"; null or blank gives null. */
    public static Date parseDate(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        String value = text.trim();
        try {
            return new SimpleDateFormat(value.length() > DATE.length() ? DATE_TIME : DATE).parse(value);
        } catch (ParseException e) {
            throw new IllegalArgumentException("not a date: " + text, e);
        }
    }
}
