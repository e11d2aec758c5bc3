/*
 * Turns a year string into the first and last instants of that year in the default time zone.
 * Integer.parseInt throws NumberFormatException on a null or non-numeric year.
 */
package com.belvefen.pd.elearning.check.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具：年度的起止时间
 */
public class DateUtils {

    /**
     * @return 该年 1 月 1 日 00:00:00.000
     */
    public static Date getYearMinDate(String year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, Integer.parseInt(year));
        return calendar.getTime();
    }

    /**
     * @return 该年 12 月 31 日 23:59:59.999
     */
    public static Date getYearMaxDate(String year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Worked example: "2024" sets the calendar to 2025-01-01 00:00:00.000, and subtracting one
        // millisecond gives 2024-12-31 23:59:59.999.
        calendar.set(Calendar.YEAR, Integer.parseInt(year) + 1);
        calendar.add(Calendar.MILLISECOND, -1);
        return calendar.getTime();
    }
}
