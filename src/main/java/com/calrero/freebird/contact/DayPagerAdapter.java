/*
 * Makes each page as a new TextView that shows the bottom message of the fragment's yesterdayForm
 * or currentForm, read when the page is instantiated. Because getItemPosition returns
 * POSITION_NONE, a notifyDataSetChanged rebuilds both pages from whatever forms the fragment holds
 * at that point.
 */
package com.calrero.freebird.contact;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrero.freebird.modle.UserHomeAttForm;

/**
 * The work tab's two day pages, yesterday (0) and today (1); each shows that day's punches.
 */
class DayPagerAdapter extends PagerAdapter {

	final MainAttendanceFragment fragment;

	DayPagerAdapter(MainAttendanceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Any position other than 0 reads currentForm, and the field is read once here, so a form
		// assigned later shows only after the page is rebuilt.
		UserHomeAttForm form = position == 0 ? fragment.yesterdayForm : fragment.currentForm;
		TextView page = new TextView(container.getContext());
		// A null form gives an empty page instead of a NullPointerException.
		page.setText(form == null ? "" : form.getMessageBottom());
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as its key, so comparing by identity is
		// enough.
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		// the forms change with each home reply, so the pages are made anew
		return POSITION_NONE;
	}
}
