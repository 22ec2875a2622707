/*
 * Lists strings one per row with the platform's single-line item, casting the row itself to
 * TextView since that layout's root is the text view. setData only swaps the list; the caller must
 * call notifyDataSetChanged to redraw.
 */
package com.calrero.freebird.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of plain option texts.
 */
public class SelectAdapter extends BaseAdapter {

	private final Context context;
	/**
	 * Starts as an empty list; a null set later still counts as zero rows.
	 */
	private List<String> data = new ArrayList<String>();

	public SelectAdapter(Context context) {
		this.context = context;
	}

	public void setData(List<String> data) {
		this.data = data;
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1,
					parent, false);
		}
		((TextView) convertView).setText(data.get(position));
		return convertView;
	}
}
