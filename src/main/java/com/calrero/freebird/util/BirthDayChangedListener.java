/*
 * Keeps the day selection in step with the day wheel: on each change it reads the current row's
 * text, enlarges that row's font, and stores the text as the dialog's selectedDay.
 */
package com.calrero.freebird.util;

import com.calrero.freebird.widget.wheel.OnWheelChangedListener;
import com.calrero.freebird.widget.wheel.WheelView;

class BirthDayChangedListener implements OnWheelChangedListener {
	
	final BirthDateDialog dialog;
	
	BirthDayChangedListener(BirthDateDialog share) {
		this.dialog=share;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		
		int currentItem = wheel.getCurrentItem();
		String currentText = (String) dialog.dayAdapter.getItemText(currentItem);
		dialog.highlightSelected(currentText, dialog.dayAdapter);
		dialog.selectedDay = currentText;
		
	}
}
