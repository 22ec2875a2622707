/*
 * Shows each place's name in a row and a marker on the row whose index equals the selected
 * position; updateData swaps both together and redraws. The list is held as given, and a null list
 * counts as empty.
 */
package com.calrero.freebird.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.calrero.freebird.R;

import java.util.List;

/**
 * Places around a point, the chosen one marked.
 */
public class ListAdapter extends BaseAdapter {

	private final Context context;
	private List<PoiInfo> datas;
	/**
	 * Defaults to 0, so before the first updateData the first row carries the marker.
	 */
	private int selectedPosition;

	public ListAdapter(Context context, List<PoiInfo> datas) {
		this.context = context;
		this.datas = datas;
	}

	public void updateData(List<PoiInfo> datas, int selectedPosition) {
		this.datas = datas;
		this.selectedPosition = selectedPosition;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return datas == null ? 0 : datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.hosptal_item, parent, false);
			// The holder gets its views set here and rides on the row as its tag, so later binds
			// skip findViewById.
			holder = new ItemViewHolder(this);
			holder.title = (TextView) convertView.findViewById(R.id.tvMLIPoiName);
			holder.avatar = (ImageView) convertView.findViewById(R.id.ivMLISelected);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		holder.title.setText(datas.get(position).name);
		// Reset on every bind because rows are recycled; unmarked rows use GONE, not INVISIBLE.
		holder.avatar.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
