/*
 * On each minute change, stores the current row's text as selectedMinute, which is joined after
 * the hour on confirm, and enlarges that row's font.
 */
package com.calrero.freebird.util;

import com.calrero.freebird.widget.wheel.OnWheelChangedListener;
import com.calrero.freebird.widget.wheel.WheelView;

class TimeMinuteChangedListener implements OnWheelChangedListener {
	
	final TimeDialog dialog;

	TimeMinuteChangedListener(TimeDialog share) {
		this.dialog=share;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {

		int currentItem = wheel.getCurrentItem();
		String currentText = (String) dialog.minuteAdapter
				.getItemText(currentItem);
		dialog.selectedMinute = currentText;
		dialog.highlightSelected(currentText, dialog.minuteAdapter);

	}
}
