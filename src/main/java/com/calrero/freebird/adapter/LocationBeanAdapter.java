package com.calrero.freebird.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrero.freebird.modle.LocationBean;

import java.util.List;

/**
 * Place search results: name and address.
 */
public class LocationBeanAdapter extends BaseAdapter {

	private final Context context;
	private final List<LocationBean> locations;

	public LocationBeanAdapter(Context context, List<LocationBean> locations) {
		this.context = context;
		this.locations = locations;
	}

	@Override
	public int getCount() {
		return locations == null ? 0 : locations.size();
	}

	@Override
	public Object getItem(int position) {
		return locations.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2,
					parent, false);
		}
		LocationBean location = locations.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(location.getLocName());
		((TextView) convertView.findViewById(android.R.id.text2)).setText(location.getAddStr());
		return convertView;
	}
}
