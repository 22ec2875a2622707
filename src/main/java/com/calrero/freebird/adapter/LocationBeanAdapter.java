/*
 * Fills the platform's two-line list item with each location's name on top and its address below,
 * leaving inflating and recycling to CommonAdapter.
 */
package com.calrero.freebird.adapter;

import android.content.Context;

import com.calrero.freebird.modle.LocationBean;
import com.calrero.swift.adapter.CommonAdapter;
import com.calrero.swift.adapter.ViewHolder;

import java.util.List;

/**
 * Place search results: name and address.
 */
public class LocationBeanAdapter extends CommonAdapter<LocationBean> {

	public LocationBeanAdapter(Context context, List<LocationBean> locations) {
		super(context, android.R.layout.simple_list_item_2, locations);
	}

	@Override
	protected void convert(ViewHolder holder, LocationBean location) {
		// setText returns the holder, which is why the two calls chain.
		holder.setText(android.R.id.text1, location.getLocName()).setText(android.R.id.text2, location.getAddStr());
	}
}
