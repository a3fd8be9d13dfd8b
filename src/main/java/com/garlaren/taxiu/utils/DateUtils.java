/*
 * Formats and parses dates with SimpleDateFormat in the default time zone and locale, splits
 * timestamps into year, month and day, works out month lengths and turns second counts into mm:ss
 * text. Each method builds its own formatter, so they share no state and can be called in any
 * order.
 */
package com.garlaren.taxiu.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    /**
     * 获取当前年月日
     */
    public static String getNowDate() {
        Date d = new Date();
        // Month and day are always two digits, so single-digit values print with a leading zero.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月dd日");
        String date = sf.format(d);// 获取当前日期
        return date;
    }
    /**
     * 获取当前年
     */
    public static int getYear(){
        Date d = new Date();
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy");
        String dataCh= sdf1.format(d);
        return Integer.parseInt(dataCh);
    }
    /**
     * 获取当前月
     */
    public static int getMonth(){
        Date d = new Date();
        SimpleDateFormat sdf1 = new SimpleDateFormat("MM");
        String month= sdf1.format(d);
        // Parsing the formatted text gives a plain int, so the leading zero is dropped: month "03"
        // returns 3.
        return Integer.parseInt(month);
    }

    /**
     * Unlike the no-argument overloads, these take epoch milliseconds and return text that keeps
     * the leading zero, for example month "03" rather than 3.
     */
    public static String getYear(long time){
        Date d = new Date(time);
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy");
        String dataCh= sdf1.format(d);
        return dataCh;
    }

    public static String getMonth(long time){
        Date d = new Date(time);
        SimpleDateFormat sdf1 = new SimpleDateFormat("MM");
        String dataCh= sdf1.format(d);
        return dataCh;
    }
    public static String getDay(long time){
        Date d = new Date(time);
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd");
        String dataCh= sdf1.format(d);
        return dataCh;
    }

    public static boolean isLeap(int y) {
        // Gregorian rule: a year divisible by 4 but not by 100, or divisible by 400, is leap. A
        // year divisible by 100 but not by 400 is not leap.
        return (y % 100 != 0 && y % 4 == 0) || (y % 400 == 0);
    }

    /**
     * m is 1 to 12. Any other value matches no case and returns 0. February asks isLeap(y).
     */
    public static int getDays(int y, int m) {
        int days = 0;
        switch (m) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                days = 31;
                break;
            case 2:
                days = isLeap(y) ? 29 : 28;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                days = 30;
                break;
        }
        return days;
    }

    /**
     * 秒化分秒（mm:ss）
     */
    public static String timechange(int secId) {
        String timeStr = "";
        int seconds = 0;
        int minutes = 0;
        int hours = 0;
        int time = secId;

        // Trace for 3725: seconds is 5 and time becomes 3720. Minutes is 3720/60=62, and 62%60=2.
        // Time becomes 3600 and hours is 1. Only minutes and seconds are printed, giving "02:05",
        // so whole hours do not appear.
        seconds = time % 60;
        time = time - seconds;
        if (time > 0) {
            minutes = (time / 60) % 60;
            time = time - (minutes * 60);
            if (time > 0) {
                hours = (time / 60) / 60;
            }
        }
        String strSec = String.valueOf(seconds);
        // Padding is to two digits only. For non-negative input, both minutes and seconds are
        // below 60.
        if (strSec.length() < 2) {
            strSec = "0" + strSec;
        }
        String strMin = String.valueOf(minutes);
        if (strMin.length() < 2) {
            strMin = "0" + strMin;
        }
        timeStr = strMin  + ":" + strSec;
        return timeStr;
    }

    /**
     * 年月日处理 T---00:00:00
     * 日期格式：yyyy-MM-dd
     */
    public static String dealDateFormat(String date) {
        Date date1 = null;
        SimpleDateFormat format = null;
        try {
            // Input must match yyyy-MM-dd'T'HH:mm:ss from its start, for example text ending in
            // T08:30:00. The output formatter is created only after the parse succeeds.
            date1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(date);
            format = new SimpleDateFormat("yyyy-MM-dd");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // If parsing failed, format is still null and an empty result is returned.
        return format == null ? "" : format.format(date1);
    }
    /**
     * 年月日处理 T---00:00:00
     * 日期格式：yyyy-MM-dd HH:mm:ss
     */
    public static String dealDateFormatT(String date) {
        Date date1 = null;
        SimpleDateFormat format = null;
        try {
            // Same parse as dealDateFormat. Only the output pattern differs: the 'T' becomes a
            // space and the time is kept.
            date1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(date);
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // On a parse failure format stays null, so an empty result is returned.
        return format == null ? "" : format.format(date1);
    }


    /**
     * 去除时分秒
     */
    public static String delDateHIS(String time){
        String result = null;
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // DateFormat.parse reads from the start and ignores trailing text, so any time after
            // the date is dropped. On a parse failure, result stays null.
            result = sdf1.format(sdf1.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }



    /********
     *毫秒化日期
     *****/
    public static String millisecondToDate(long millisecond) {
        // millisecond is epoch time and is rendered in the default time zone.
        Date date = new Date(millisecond);
        // HH is a 24-hour clock, so 08:00 and 20:00 print differently.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = simpleDateFormat.format(date);
        return time;
    }
}
