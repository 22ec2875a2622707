/*
 * Passes the index of the newly selected page straight to the fragment's refreshForm; scrolling
 * itself is not handled.
 */
package com.calrero.freebird.contact;

import android.support.v4.view.ViewPager;

/**
 * Shows the card of the day page the arrows turned to.
 */
class DayPageListener extends ViewPager.SimpleOnPageChangeListener {

	final MainAttendanceFragment fragment;

	DayPageListener(MainAttendanceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageSelected(int position) {
		fragment.refreshForm(position);
	}
}
