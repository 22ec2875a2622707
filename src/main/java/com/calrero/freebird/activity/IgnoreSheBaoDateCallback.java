/*
 * Stores the work date picked in IgnoreSheBaoActivity, shows year plus month as workTime, and then
 * reveals the button bar.
 */
package com.calrero.freebird.activity;

import com.calrero.freebird.util.BirthDateSelectListener;

class IgnoreSheBaoDateCallback implements BirthDateSelectListener {

	final IgnoreSheBaoActivity activity;

	IgnoreSheBaoDateCallback(IgnoreSheBaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSelected(String year, String month, String day) {
		// A one-digit month such as 3 becomes 03 before joining with the year; the day is not
		// padded.
		if (month.length() < 2) {
			month = "0" + month;
		}

		activity.workYear = year;
		activity.workMonth = month;
		activity.workDay = day;
		activity.workTime = (activity.workYear + activity.workMonth);
		activity.workTimeText.setText(year + month);

		activity.showButtonBar();
	}
}
