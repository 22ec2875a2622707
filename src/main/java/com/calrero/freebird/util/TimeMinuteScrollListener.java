/*
 * When the minute wheel stops scrolling, sets the selected and normal font sizes again based on
 * the current row's text; no selection field changes.
 */
package com.calrero.freebird.util;

import com.calrero.freebird.widget.wheel.OnWheelScrollListener;
import com.calrero.freebird.widget.wheel.WheelView;

class TimeMinuteScrollListener implements OnWheelScrollListener {
	
	final TimeDialog dialog;
	TimeMinuteScrollListener(TimeDialog share) {
		this.dialog=share;
	}
	@Override
	public void onScrollingStarted(WheelView wheel) {
		
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		int currentItem = wheel.getCurrentItem();
		String currentText = (String) dialog.minuteAdapter.getItemText(currentItem);
		dialog.highlightSelected(currentText, dialog.minuteAdapter);
	}
}
