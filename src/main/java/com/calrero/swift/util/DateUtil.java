/*
 * Shared date patterns for formatting and parsing, each fixed to the Asia/Shanghai time zone in
 * its own static block, plus parse and format helpers that build a new formatter on each call.
 * Every constant uses the device's default locale, so month and weekday names come out in that
 * language. The constants output Shanghai wall-clock time on any device, while parse and format
 * use the device's own time zone, so one Date can print differently through the two routes.
 */
package com.calrero.swift.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {

    // Typical MySQL DateTime format
    public static final SimpleDateFormat dateTimeFormat =
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    static {
        // Setting the zone here means a Date at 00:30 UTC prints with an hour of 08, because
        // Shanghai is UTC+8.
        dateTimeFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    // Typical MySQL Date format
    public static final SimpleDateFormat dateFormat =
        new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    static {
        dateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    // Typical Chinese Date Time Format: 2012年12月21日
    public static final SimpleDateFormat chineseDateFormat =
        new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
    static {
        // The 年, 月 and 日 characters are literal text in the pattern, not pattern letters.
        chineseDateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    // Typical Chinese Month-Day Format: 12月21日
    public static final SimpleDateFormat chineseMonthDayFormat =
        new SimpleDateFormat("MM月dd日", Locale.getDefault());
    static {
        chineseMonthDayFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    // Use in MySQL DateTime to Week name string.
    public static final SimpleDateFormat weekdayFormat =
        new SimpleDateFormat("EEEE", Locale.getDefault());
    static {
        // EEEE gives the full weekday name in the default locale, so the text depends on the
        // device language.
        weekdayFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    /** 月份 */
    public static final SimpleDateFormat monthNameFormat =
        new SimpleDateFormat("MMMM", Locale.getDefault());
    static {
        monthNameFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    public static final SimpleDateFormat monthFormat =
        new SimpleDateFormat("MM", Locale.getDefault());
    static {
        monthFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    public static final SimpleDateFormat minuteFormat =
        new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    static {
        minuteFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
    }
    
    public static final SimpleDateFormat timeFormat =
            new SimpleDateFormat("HH:mm", Locale.getDefault());
    static {
        timeFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    public static final SimpleDateFormat monthDayFormat =
        new SimpleDateFormat("MM-dd", Locale.getDefault());
    static {
        monthDayFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    public static final SimpleDateFormat shortDateFormat =
        new SimpleDateFormat("yy-MM-dd", Locale.getDefault());
    static {
        shortDateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    public static final SimpleDateFormat yearFormat =
        new SimpleDateFormat("yyyy", Locale.getDefault());
    static {
        yearFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
    }
    
    public static final SimpleDateFormat monthDayTimeFormat =
        new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
    static {
        monthDayTimeFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
    }
    
    /**
     * Digits only, with no separators: four for the year, then two each for month, day, hour,
     * minute and second, fourteen in all.
     */
    public static final SimpleDateFormat compactDateTimeFormat =
        new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
    static {
        compactDateTimeFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
    }
    
    public static final SimpleDateFormat compactDateFormat =
        new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
    static {
        compactDateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
    }
    
    /**
     * Exactly four spaces sit between the date and the time; parsing with this pattern also needs
     * those spaces.
     */
    public static final SimpleDateFormat dateTimeSpacedFormat =
        new SimpleDateFormat("yyyy-MM-dd    HH:mm", Locale.getDefault());
    static {
        dateTimeSpacedFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    /**
     * On a ParseException this returns the current time instead of null, so callers always get a
     * Date. An invalid pattern makes the SimpleDateFormat constructor throw
     * IllegalArgumentException, which is not caught here.
     */
    public static Date parse(String dateString, String format){
        Date date = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
            date = new Date();
        }
        return date;
    }

    /**
     * Uses the default time zone and locale, not Asia/Shanghai, so its output can differ from the
     * shared constants for the same Date.
     */
    public static String format(Date date, String format){
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        String formateString = sdf.format(date);
        return formateString;
    }

}
