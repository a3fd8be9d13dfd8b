/*
 * Static date helpers. Two delegate to another DateUtils class. The year, month and day getters
 * share one parse step that reads the leading yyyy-MM-dd of a date string.
 */
package com.kd.dfyh.base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date helpers of the home and sign-in screens; server dates are "yyyy-MM-dd[ HH:mm:ss]".
 */
public class DateUtils {
    private static final long TEN_MINUTES = 10 * 60 * 1000L;

    /**
     * Times are in milliseconds and the test is strict: a gap of exactly 600000 ms is not over ten
     * minutes, 600001 is.
     */
    public static boolean isExceedTenMinutes(long then, long now) {
        return now - then > TEN_MINUTES;
    }

    /**
     * "2020-01-02 08:30:00" -> "2020-01-02".
     */
    public static String delDateHIS(String time) {
        return com.garlaren.taxiu.utils.DateUtils.delDateHIS(time);
    }

    /**
     * Seconds to a clock text, e.g. 125 -> "02:05".
     */
    public static String timechange(int seconds) {
        return com.garlaren.taxiu.utils.DateUtils.timechange(seconds);
    }

    public static int getYearByDate(String date) {
        return field(date, Calendar.YEAR);
    }

    /**
     * 1-based month.
     */
    public static int getMonthByDate(String date) {
        return field(date, Calendar.MONTH) + 1;
    }

    public static int getDayByDate(String date) {
        return field(date, Calendar.DAY_OF_MONTH);
    }

    private static int field(String date, int field) {
        Calendar calendar = Calendar.getInstance();
        try {
            // Only the leading date is parsed, so a trailing time is ignored. Parsing is lenient,
            // so "2020-13-01" reads as January 2021. On failure the calendar keeps the current
            // time, and today's field is returned.
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar.get(field);
    }
}
