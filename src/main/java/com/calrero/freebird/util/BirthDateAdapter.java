/*
 * Feeds BirthDateDialog's wheels with rows of text from a string list that the dialog owns and
 * refills in place.
 */
package com.calrero.freebird.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.calrero.freebird.R;
import com.calrero.freebird.widget.wheel.AbstractWheelTextAdapter;

import java.util.ArrayList;

class BirthDateAdapter extends AbstractWheelTextAdapter {

	final BirthDateDialog dialog;
	ArrayList<String> items;

	protected BirthDateAdapter(BirthDateDialog share, Context context,
			ArrayList<String> items, int current, int selectedSize,
			int normalSize) {
		super(context, R.layout.item_birth_year, 0, current,
				selectedSize, normalSize);
		this.dialog = share;
		this.items = items;
		// Rows use the item_birth_year layout, and each row's text goes into its tempValue view.
		setItemTextResource(R.id.tempValue);
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		View view = super.getItem(index, convertView, parent);
		return view;
	}

	@Override
	public int getItemsCount() {
		// The count follows the shared list, so when the dialog reloads months or days the count
		// changes without a new list.
		return items.size();
	}

	@Override
	protected CharSequence getItemText(int index) {
		return "" + items.get(index);
	}

}
