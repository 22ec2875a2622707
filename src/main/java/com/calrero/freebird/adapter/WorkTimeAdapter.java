/*
 * Shows the work hours of each staff member as rows under group titles, with a bar whose width
 * grows with the hours. The constructor measures the largest bar width once from the screen width.
 * getView inflates or recycles a row by type, fills in the photo, name, description and both
 * labels, sizes the bar and sets the divider.
 */
package com.calrero.freebird.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.request.result.CheckinInfoListResult;
import com.calrero.swift.util.DensityUtil;

public class WorkTimeAdapter extends CheckinBaseAdapter {
	/**
	 * Kept here next to the base class's context and inflater; getView uses these copies.
	 */
	private final Context context3;
	private LayoutInflater inflater3;
	private int maxBarWidth;
	public WorkTimeAdapter(Context context) {
		super(context);
		this.context3 = context;
		initInflater();
	}
	
	/**
	 * Screen width in pixels minus 65dp converted to pixels. For example, a 1080px screen where
	 * 65dp is 195px gives 885. The value is fixed at construction.
	 */
	private void initInflater() {
		maxBarWidth = (int) (context3.getResources().getDisplayMetrics().widthPixels - DensityUtil
				.dpToPx(context3, 65.0F));
		inflater3 = (LayoutInflater) context3
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckinViewHolder holder = null;
		int type = getItemViewType(position);
		if (convertView == null) {
			switch (type) {
			case VIEW_TYPE_ITEM:
				convertView = inflater3.inflate(R.layout.checkin_worktime_list_item,
						parent, false);
				holder = new CheckinViewHolder(this);
				holder.avatar = (ImageView) convertView
						.findViewById(R.id.checkin_worktime_item_img);
				holder.name = (TextView) convertView
						.findViewById(R.id.checkin_worktime_item_name);
				holder.sector = (TextView) convertView
						.findViewById(R.id.checkin_worktime_item_sector);
				holder.left = (TextView) convertView
						.findViewById(R.id.checkin_worktime_item_left);
				holder.right = (TextView) convertView
						.findViewById(R.id.checkin_worktime_item_right);
				holder.progress = (TextView) convertView
						.findViewById(R.id.checkin_worktime_item_progress);
				holder.divider = convertView
						.findViewById(R.id.checkin_list_item_divider);
				convertView.setTag(holder);
				break;
			case VIEW_TYPE_TITLE:
				holder = new CheckinViewHolder(this);
				convertView = createTitleView(parent, holder);
				break;
			default:
				break;
			}
		} else {
			holder = (CheckinViewHolder) convertView.getTag();
		}
		switch (type) {
		case VIEW_TYPE_ITEM:
			CheckinInfoListResult.CheckinData item = getItemAt(position);
			ActionBarHelper.displayImage(context3, item.getStaff()
					.getStaffPhoto(), holder.avatar, R.drawable.icon_person);
			holder.name.setText(item.getStaff().getStaffName());
			holder.sector.setText(item.getStaff().getStaffDesc());
			holder.left.setText(item.getShowContent().getLeftLable());
			holder.right.setText(item.getShowContent().getRightLable());
			// INVISIBLE keeps the label's space in the row, and the else branch shows it again on
			// recycled rows.
			if(item.getShowContent().getWorkHours()==0){
				//工时为0时隐藏左侧文字
				holder.left.setVisibility(View.INVISIBLE);
			}else{
				holder.left.setVisibility(View.VISIBLE);
			}
			// maxBarWidth/18 is integer division, done before the multiplication. With maxBarWidth
			// 1015 it gives 56, so 8 hours make a 448px bar and 18 hours make a 1008px bar.
			int width=(int)(maxBarWidth/18 * item.getShowContent().getWorkHours());
			holder.progress.setWidth(width);
			// The parent sizes the bar from its layout params, so the width is written there as
			// well as through setWidth.
			ViewGroup.LayoutParams params=holder.progress.getLayoutParams();
			params.width=width;
			holder.progress.setLayoutParams(params);
			// Hidden after the last row of a group unless it is the final row of the list; the
			// else branch restores it on recycled views.
			if (item.isEnd() && position != getCount() - 1) {
				holder.divider.setVisibility(View.GONE);
			} else {
				holder.divider.setVisibility(View.VISIBLE);
			}
			break;
		case VIEW_TYPE_TITLE:
			bindTitle(holder, position);
			break;
		}
		return convertView;
	}

}
