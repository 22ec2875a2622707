/*
 * On each hour change, stores and highlights the new hour text and parses it into currentHour,
 * then rebuilds the minute wheel. The shared minute list is refilled and a new adapter is
 * installed, with the wheel set back to item 0, which is 00.
 */
package com.calrero.freebird.util;

import com.calrero.freebird.widget.wheel.OnWheelChangedListener;
import com.calrero.freebird.widget.wheel.WheelView;

class TimeHourChangedListener implements OnWheelChangedListener {
	
	final TimeDialog dialog;

	TimeHourChangedListener(TimeDialog share) {
		this.dialog = share;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {

		int currentItem = wheel.getCurrentItem();
		String currentText = (String) dialog.hourAdapter
				.getItemText(currentItem);
		dialog.selectedHour = currentText;
		dialog.highlightSelected(currentText, dialog.hourAdapter);
		dialog.currentHour = Integer.parseInt(currentText);
		dialog.getHourIndex(dialog.currentHour);
		dialog.loadMinutes(dialog.minuteLimit);

		dialog.minuteAdapter = new TimeAdapter(dialog, dialog.context, dialog.minutes,
				0, dialog.selectedTextSize, dialog.normalTextSize);

		dialog.minuteWheel.setVisibleItems(5);
		dialog.minuteWheel.setViewAdapter(dialog.minuteAdapter);
		dialog.minuteWheel.setCurrentItem(0);

	}
}
