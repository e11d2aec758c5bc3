/*
 * Formats and parses dates as yyyy-MM-dd using one SimpleDateFormat per thread.
 */
package com.belvefen.pd.dj.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *@Description 用ThreadLocal解决线程安全
 **/
public class DateUtils {

    private static ThreadLocal<SimpleDateFormat> local = new ThreadLocal<SimpleDateFormat>();

    private static SimpleDateFormat getSimpleDateFormat(){
        SimpleDateFormat simpleDateFormat = local.get();
        // The formatter is created lazily on each thread's first call and then reused by that
        // thread.
        if(simpleDateFormat == null){
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            local.set(simpleDateFormat);
        }
        return simpleDateFormat;
    }

    public static String format(Date date) {
        return getSimpleDateFormat().format(date);
    }

    public static Date parse(String dateStr) throws ParseException {
        return getSimpleDateFormat().parse(dateStr);
    }

    /**
     * Drops this thread's formatter, so the next call on the thread builds a new one; this keeps
     * pooled threads from holding it.
     */
    public static void remove() {
        local.remove();
    }
}
