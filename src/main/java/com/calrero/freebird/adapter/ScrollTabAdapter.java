/*
 * Builds a new centred single-line TextView each time a tab for a hospital area is asked for; it
 * is not a list Adapter, so no view is recycled.
 */
package com.calrero.freebird.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrero.freebird.modle.HospitalArea;

import java.util.List;

/**
 * One tab per hospital area, showing the area's name.
 */
public class ScrollTabAdapter {

	private final Context context;
	private final List<HospitalArea> areas;

	public ScrollTabAdapter(Context context, List<HospitalArea> areas) {
		this.context = context;
		this.areas = areas;
	}

	public int getCount() {
		return areas == null ? 0 : areas.size();
	}

	public View getView(int position, ViewGroup parent) {
		TextView tab = new TextView(context);
		// Padding is given in dp and multiplied by density; at density 2.0 the tab gets 32 px left
		// and right and 20 px top and bottom.
		float density = context.getResources().getDisplayMetrics().density;
		tab.setText(areas.get(position).name);
		// Size in sp, so it follows the user's font scale.
		tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		tab.setGravity(Gravity.CENTER);
		tab.setSingleLine();
		tab.setPadding((int) (16 * density), (int) (10 * density), (int) (16 * density), (int) (10 * density));
		return tab;
	}
}
