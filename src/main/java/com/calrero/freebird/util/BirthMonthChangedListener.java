/*
 * On each month change, stores and highlights the new month and then rebuilds the day wheel.
 * getMonthIndex recomputes maxDay from the dialog's yearValue and this month, the shared day list
 * is refilled, and a new adapter puts the wheel back at item 0, which is 01.
 */
package com.calrero.freebird.util;

import com.calrero.freebird.widget.wheel.OnWheelChangedListener;
import com.calrero.freebird.widget.wheel.WheelView;

class BirthMonthChangedListener implements OnWheelChangedListener {
	
	final BirthDateDialog dialog;
	
	BirthMonthChangedListener(BirthDateDialog share) {
		this.dialog=share;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {

		int currentItem = wheel.getCurrentItem();
		String currentText = (String) dialog.monthAdapter
				.getItemText(currentItem);
		dialog.selectedMonth = currentText;
		dialog.highlightSelected(currentText, dialog.monthAdapter);
		dialog.getMonthIndex(Integer.parseInt(currentText));
		// 加载天的信息
		dialog.loadDays(dialog.maxDay);

		dialog.dayAdapter = new BirthDateAdapter(dialog, dialog.context, dialog.days,
				0, dialog.selectedTextSize, dialog.normalTextSize);

		dialog.dayWheel.setVisibleItems(5);
		dialog.dayWheel.setViewAdapter(dialog.dayAdapter);
		dialog.dayWheel.setCurrentItem(0);

	}
}
