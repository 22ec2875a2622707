/*
 * Writes a date chosen in the picker into the presenter's form data and into the form row now
 * selected. The presenter's selectedIndex picks both the storage key from materialKeys and the
 * widget from formWidgets, so it must point at the date row before the picker reports.
 */
package com.calrero.freebird.presenter;

import com.calrero.freebird.util.BirthDateSelectListener;
import com.calrero.freebird.util.DateUtil;
import com.calrero.freebird.widget.SingleFormSheBaoWidget;

class DateChangeListener implements BirthDateSelectListener {

	final ShebaoFormPresenter page;
	final boolean isMonthday;

	DateChangeListener(ShebaoFormPresenter page, boolean isMonthday) {
		this.page = page;
		this.isMonthday = isMonthday;
	}

	@Override
	public void onDateSelected(String year, String month, String day) {
		// 含日时按yyyyMMdd格式，否则按yyyyMM格式
		if (isMonthday) {
			// The parts are joined as given, so the pattern only fits two-digit month and day:
			// 1990, 05, 12 stores "19900512" and shows "1990年05月12日"; without the day it stores
			// "199005" and shows "1990年05月".
			this.page.shebaoData.setKey((String) this.page.materialKeys
					.get(this.page.selectedIndex), year + month + day);
			((SingleFormSheBaoWidget) this.page.formWidgets
					.get(this.page.selectedIndex)).setTvContent(DateUtil
					.formatDate(year + month + day, "yyyyMMdd", "yyyy年MM月dd日"),false);
		} else {
			this.page.shebaoData.setKey((String) this.page.materialKeys
					.get(this.page.selectedIndex), year + month);
			((SingleFormSheBaoWidget) this.page.formWidgets
					.get(this.page.selectedIndex)).setTvContent(DateUtil.formatDate(
					year + month, "yyyyMM", "yyyy年MM月"),false);
		}
	}
}
