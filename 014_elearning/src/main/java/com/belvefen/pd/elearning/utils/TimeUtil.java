package com.belvefen.pd.elearning.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * Wall-clock times moved between time zones given as UTC offsets in hours ("+8", "-5", "5.5").
 */
public class TimeUtil {

    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

    /** The time ("yyyy-MM-dd HH:mm:ss") in zone {@code from} as it reads in zone {@code to}; without a target zone, unchanged. */
    public static String timeZoneTransfer(String time, String from, String to) {
        if (to == null || to.trim().isEmpty()) {
            return time;
        }
        try {
            SimpleDateFormat in = new SimpleDateFormat(FORMAT);
            in.setTimeZone(zone(from));
            SimpleDateFormat out = new SimpleDateFormat(FORMAT);
            out.setTimeZone(zone(to));
            return out.format(in.parse(time));
        } catch (ParseException e) {
            throw new IllegalArgumentException("时间格式错误: " + time, e);
        }
    }

    private static TimeZone zone(String offsetHours) {
        int minutes = (int) Math.round(Double.parseDouble(offsetHours.trim()) * 60);
        return TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", minutes < 0 ? "-" : "+", Math.abs(minutes) / 60, Math.abs(minutes) % 60));
    }
}
