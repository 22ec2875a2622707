/*
 * Date helpers over strings. format and parse hand their work to com.calrero.swift.util.DateUtil
 * with the arguments swapped. formatDate converts text from one pattern to another with its own
 * SimpleDateFormat instances. The day-stepping methods parse, cut the time to midnight with dayOf,
 * add days and format back in the same pattern. daysBetween counts whole days by stepping one day
 * at a time between two midnights.
 */
package com.calrero.freebird.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * @class DateUtil
 * @desc 日期格式转换
 * Patterns come first where a pattern and a date are passed. Dates use the device time zone, as
 * com.calrero.swift.util.DateUtil does.
 */
public class DateUtil {

	/** "yyyy年MM月dd" as the attendance day strings and the time dialog show it. */
	private static final String DAY_PATTERN = "yyyy年MM月dd";
	/**
	 * getCurrentDate and formatDate(String) use this pattern, while getNextDate and getPrevDate
	 * use DAY_PATTERN.
	 */
	private static final String CHINESE_DATE_PATTERN = "yyyy年MM月dd日";

	public static String format(String pattern, Date date) {
		return com.calrero.swift.util.DateUtil.format(date, pattern);
	}

	/**
	 * A text that does not match gives the current time.
	 */
	public static Date parse(String pattern, String date) {
		return com.calrero.swift.util.DateUtil.parse(date, pattern);
	}

	/**
	 * Rewrites a date from one pattern to another, e.g. "20150301", "yyyyMMdd", "yyyy/MM/dd" gives
	 * "2015/03/01". An empty date, or one that does not match fromPattern, is returned unchanged.
	 */
	public static String formatDate(String date, String fromPattern, String toPattern) {
		if (date == null || date.length() == 0) {
			return date;
		}
		try {
			// Both formatters use the default locale and time zone and are lenient. A month of 13
			// therefore rolls into the next year instead of failing, and trailing text after a
			// match is ignored.
			return new SimpleDateFormat(toPattern).format(new SimpleDateFormat(fromPattern).parse(date));
		} catch (ParseException e) {
			return date;
		}
	}

	/**
	 * The day before a "yyyy年MM月dd日" date, in the same pattern.
	 */
	public static String formatDate(String chineseDate) {
		// Calendar.add rolls the month, so the first of a month gives the last day of the month
		// before.
		return addDays(chineseDate, CHINESE_DATE_PATTERN, -1);
	}

	public static String formatNow(String pattern) {
		return format(pattern, new Date());
	}

	/**
	 * Today as "yyyy年MM月dd日".
	 */
	public static String getCurrentDate() {
		return formatNow(CHINESE_DATE_PATTERN);
	}

	/**
	 * Whether a "yyyyMMdd" date is today.
	 */
	public static boolean isToday(String date) {
		// Compares text only, so a null date, or one padded differently, gives false.
		return formatNow("yyyyMMdd").equals(date);
	}

	/**
	 * Whole days from begin to end, both "yyyy/MM/dd"; negative when end is before begin.
	 */
	public static int daysBetween(String end, String begin) {
		Calendar endDay = dayOf(parse("yyyy/MM/dd", end));
		Calendar beginDay = dayOf(parse("yyyy/MM/dd", begin));
		int days = 0;
		// Stepping from midnight to midnight counts calendar days, so a short day at a
		// daylight-saving change still counts as one. For example, begin on 28 February and end on
		// 2 March in a non-leap year gives 2.
		while (beginDay.before(endDay)) {
			beginDay.add(Calendar.DATE, 1);
			days++;
		}
		// At most one of the two loops runs, and equal days give 0.
		while (beginDay.after(endDay)) {
			beginDay.add(Calendar.DATE, -1);
			days--;
		}
		return days;
	}

	/**
	 * The day after a "yyyy年MM月dd" date, in the same pattern.
	 */
	public static String getNextDate(String date) {
		return addDays(date, DAY_PATTERN, 1);
	}

	/**
	 * The day before a "yyyy年MM月dd" date, in the same pattern.
	 */
	public static String getPrevDate(String date) {
		return addDays(date, DAY_PATTERN, -1);
	}

	private static String addDays(String date, String pattern, int days) {
		Calendar calendar = dayOf(parse(pattern, date));
		calendar.add(Calendar.DATE, days);
		return format(pattern, calendar.getTime());
	}

	/**
	 * Clearing the time of day lets dates parsed or created at different hours compare as whole
	 * days.
	 */
	private static Calendar dayOf(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar;
	}
}
