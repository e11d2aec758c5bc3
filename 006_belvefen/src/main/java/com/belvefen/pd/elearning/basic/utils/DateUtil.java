/*
 * Moves a date to the start or the end of its day through one Calendar helper, for inclusive range
 * bounds.
 */
package com.belvefen.pd.elearning.basic.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Day bounds of a date, for range searches.
 */
public class DateUtil {

    /** The same day at 00:00:00.000. */
    public static Date changeDate0H0m0s0ms(Date date) {
        return dayAt(date, 0, 0, 0, 0);
    }

    /** The same day at 23:59:59.999. */
    public static Date changeDate23H59m59s999ms(Date date) {
        return dayAt(date, 23, 59, 59, 999);
    }

    /**
     * Uses Calendar.getInstance, so the default time zone decides which day the date falls on; the
     * year, month and day are kept. For example, 15:30 on a day gives 00:00:00.000 or 23:59:59.999
     * of that same day. A null date throws NullPointerException in setTime.
     */
    private static Date dayAt(Date date, int hour, int minute, int second, int millisecond) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, millisecond);
        return calendar.getTime();
    }
}
