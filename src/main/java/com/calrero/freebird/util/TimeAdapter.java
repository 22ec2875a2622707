/*
 * Feeds TimeDialog's hour and minute wheels with text rows from a string list the dialog owns. The
 * list is shared by reference, so when the dialog refills it, the count and texts this adapter
 * reports change too.
 */
package com.calrero.freebird.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.calrero.freebird.R;
import com.calrero.freebird.widget.wheel.AbstractWheelTextAdapter;

import java.util.ArrayList;

class TimeAdapter extends AbstractWheelTextAdapter {

	final TimeDialog dialog;
	ArrayList<String> items;

	protected TimeAdapter(TimeDialog share, Context context,
			ArrayList<String> items, int current, int selectedSize,
			int normalSize) {
		// Rows use the same item layout and text view as the birth date wheels.
		super(context, R.layout.item_birth_year, 0, current,
				selectedSize, normalSize);
		this.dialog = share;
		this.items = items;
		setItemTextResource(R.id.tempValue);
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		View view = super.getItem(index, convertView, parent);
		return view;
	}

	@Override
	public int getItemsCount() {
		return items.size();
	}

	@Override
	protected CharSequence getItemText(int index) {
		return "" + items.get(index);
	}

}
