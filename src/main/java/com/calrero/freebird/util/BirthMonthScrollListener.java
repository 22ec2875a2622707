/*
 * When the month wheel stops scrolling, sets the selected and normal font sizes again based on the
 * current row's text; no dialog state changes.
 */
package com.calrero.freebird.util;

import com.calrero.freebird.widget.wheel.OnWheelScrollListener;
import com.calrero.freebird.widget.wheel.WheelView;

class BirthMonthScrollListener implements OnWheelScrollListener {
	
	final BirthDateDialog dialog;
	BirthMonthScrollListener(BirthDateDialog share) {
		this.dialog=share;
	}
	@Override
	public void onScrollingStarted(WheelView wheel) {
		
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		int currentItem = wheel.getCurrentItem();
		String currentText = (String) dialog.monthAdapter.getItemText(currentItem);
		
		dialog.highlightSelected(currentText, dialog.monthAdapter);
	}
}
