/*
 * Shows a list of WQItem entries, each as a row with a photo and four corner labels. getView
 * inflates item_wai_qin only when no recycled view is given and keeps the found views in a
 * WaiQinViewHolder tag. It then writes the photo and labels for the position. setItems swaps in a
 * new list and redraws.
 */
package com.calrero.freebird.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.request.result.WQResult.WQItem;
import com.calrero.swift.util.StringUtil;

import java.util.List;

public class WaiQinAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<WQItem> items;
	private Context context;

	public WaiQinAdapter(Context context, List<WQItem> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be built before any data arrives.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the WQItem at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WaiQinViewHolder holder = null;
		if (convertView == null) {
			holder = new WaiQinViewHolder(this);
			// Inflated without a parent, so the layout_ attributes on the XML root are not
			// applied.
			convertView = inflater.inflate(R.layout.item_wai_qin, null);
			holder.avatar = (ImageView) convertView.findViewById(R.id.im_wq);
			holder.topLeftText = (TextView) convertView
					.findViewById(R.id.tv_left_top);
			holder.bottomLeftText = (TextView) convertView
					.findViewById(R.id.tv_left_bottom);
			holder.topRightText = (TextView) convertView
					.findViewById(R.id.tv_right_top);
			holder.bottomRightText = (TextView) convertView
					.findViewById(R.id.tv_bottom_right);
			convertView.setTag(holder);
		} else {
			holder = (WaiQinViewHolder) convertView.getTag();
		}
		WQItem wq = items.get(position);
		ActionBarHelper.displayImage(context, wq.getPhoto(), holder.avatar,
				R.drawable.icon_person);
		// Labels that StringUtil.isEmpty flags are written as an empty string. Every label is set
		// on every bind, so a recycled row never shows another item's text.
		holder.topLeftText.setText(StringUtil.isEmpty(wq.getLeftTopLable()) ? ""
				: wq.getLeftTopLable());
		holder.topRightText
				.setText(StringUtil.isEmpty(wq.getRightTopLable()) ? ""
						: wq.getRightTopLable());
		holder.bottomLeftText
				.setText(StringUtil.isEmpty(wq.getLeftBottomLable()) ? ""
						: wq.getLeftBottomLable());
		holder.bottomRightText.setText(StringUtil.isEmpty(wq
				.getRightBottomLable()) ? "" : wq.getRightBottomLable());
		return convertView;
	}

	public void setItems(List<WQItem> items) {
		// The list is kept by reference, not copied.
		this.items = items;
		this.notifyDataSetChanged();
	}

}
