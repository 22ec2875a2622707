/*
 * When the year wheel stops scrolling, sets the selected and normal font sizes again based on the
 * current row's text; no dialog state changes.
 */
package com.calrero.freebird.util;

import com.calrero.freebird.widget.wheel.OnWheelScrollListener;
import com.calrero.freebird.widget.wheel.WheelView;

class BirthYearScrollListener implements OnWheelScrollListener {
	
	final BirthDateDialog dialog;
	
	BirthYearScrollListener(BirthDateDialog share) {
		this.dialog= share;
	}
	
	@Override
	public void onScrollingStarted(WheelView wheel) {
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		int currentItem = wheel.getCurrentItem();
		String currentText = (String) dialog.yearAdapter.getItemText(currentItem);
		dialog.highlightSelected(currentText, dialog.yearAdapter);
	}
}
