package com.belvefen.budgetdetail.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * The first and the last moment of a year (of the current year without an argument), the bounds
 * of the yearly budget, payment and reimbursement queries.
 */
public class TimestmpUtils {

    public static Date getCurrentYearStartTime() {
        return getCurrentYearStartTime(new Date());
    }

    public static Date getCurrentYearEndTime() {
        return getCurrentYearEndTime(new Date());
    }

    /** January 1st, 00:00:00.000, of the year of the date. */
    public static Date getCurrentYearStartTime(Date year) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(year);
        int value = calendar.get(Calendar.YEAR);
        calendar.clear();
        calendar.set(value, Calendar.JANUARY, 1);
        return calendar.getTime();
    }

    /** December 31st, 23:59:59.999, of the year of the date. */
    public static Date getCurrentYearEndTime(Date year) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getCurrentYearStartTime(year));
        calendar.add(Calendar.YEAR, 1);
        calendar.add(Calendar.MILLISECOND, -1);
        return calendar.getTime();
    }
}
