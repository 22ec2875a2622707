/*
 * On each year change, stores the year as text and as yearValue, then rebuilds the month wheel.
 * getYearIndex is called to set maxMonth, the shared month list is refilled, and a new adapter
 * puts the wheel back at item 0, which is 01. The day wheel is not touched here.
 */
package com.calrero.freebird.util;

import com.calrero.freebird.widget.wheel.OnWheelChangedListener;
import com.calrero.freebird.widget.wheel.WheelView;

class BirthYearChangedListener implements OnWheelChangedListener {
	
	final BirthDateDialog dialog;

	BirthYearChangedListener(BirthDateDialog share) {
		this.dialog = share;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {

		int currentItem = wheel.getCurrentItem();
		String currentText = (String) dialog.yearAdapter
				.getItemText(currentItem);
		dialog.selectedYear = currentText;
		dialog.highlightSelected(currentText, dialog.yearAdapter);
		dialog.yearValue = Integer.parseInt(currentText);
		dialog.getYearIndex(dialog.yearValue);
		// 加载月的信息
		dialog.loadMonths(dialog.maxMonth);

		dialog.monthAdapter = new BirthDateAdapter(dialog, dialog.context, dialog.months,
				0, dialog.selectedTextSize, dialog.normalTextSize);

		dialog.monthWheel.setVisibleItems(5);
		dialog.monthWheel.setViewAdapter(dialog.monthAdapter);
		dialog.monthWheel.setCurrentItem(0);

	}
}
