package com.calrero.freebird.util;

/**
 * Result of the calendar dialog: dates as yyyyMMdd, endDate null when one day is chosen.
 */
public interface DateSelectCallback {

	/**
	 * @param dayCount number of days chosen
	 */
	public void onDateSelected(int dayCount, String startDate, String endDate);
}
