/*
 * Takes a picked date, stores year, month and day on DisposeSheBaoActivity, shows year plus month
 * as the first work time, then has the activity recheck its submit state.
 */
package com.calrero.freebird.activity;

import com.calrero.freebird.util.BirthDateSelectListener;

class DatePickedListener implements BirthDateSelectListener {
	final DisposeSheBaoActivity activity;

	DatePickedListener(DisposeSheBaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSelected(String year, String month, String day) {
		// A one-digit month is padded, so year 2015 and month 3 give 201503 rather than 20153. The
		// day is not padded.
		if (month.length() < 2) {
			month = "0" + month;
		}
		activity.workTimeYear = year;
		activity.workTimeMonth = month;
		activity.workTimeDay = day;
		activity.firstWorkTime = activity.workTimeYear + activity.workTimeMonth;
		activity.workTimeView.setText(year + month);
		activity.updateSubmitState();
	}

}
