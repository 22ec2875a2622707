/*
 * Work-hours list that binds each staff row with a photo, name, description, a grey left label and
 * a bar sized by the hours. Unlike WorkTimeAdapter, it leaves the right label as inflated. It
 * measures its maximum bar width once at construction and uses its own copies of the context and
 * inflater.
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

public class WorkTimeSimpleAdapter extends CheckinBaseAdapter {
	private final Context context2;
	private LayoutInflater inflater2;
	private int maxBarWidth;
	
	public WorkTimeSimpleAdapter(Context context) {
		super(context);
		this.context2 = context;
		initInflater();
	}
	
	/**
	 * Private, so it runs in addition to the base class's initInflater rather than replacing it.
	 * maxBarWidth is the screen width minus 65dp, in pixels.
	 */
	private void initInflater() {
		maxBarWidth = (int) (context2.getResources().getDisplayMetrics().widthPixels - DensityUtil
				.dpToPx(context2, 65.0F));
		inflater2 = (LayoutInflater) context2
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckinViewHolder holder = null;
		int type = getItemViewType(position);
		if (convertView == null) {
			switch (type) {
			case VIEW_TYPE_ITEM:
				convertView = inflater2.inflate(R.layout.checkin_worktime_list_item,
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
				//left以灰色绘制
				holder.left.setTextColor(context2.getResources().getColor(R.color.color_999999));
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
			ActionBarHelper.displayImage(context2, item.getStaff()
					.getStaffPhoto(), holder.avatar, R.drawable.icon_person);
			holder.name.setText(item.getStaff().getStaffName());
			holder.sector.setText(item.getStaff().getStaffDesc());
			holder.left.setText(item.getShowContent().getLeftLable());
			// INVISIBLE rather than GONE keeps the label's space, and the else branch shows it
			// again on recycled rows.
			if(item.getShowContent().getWorkHours()==0){
				//工时为0时隐藏左侧文字
				holder.left.setVisibility(View.INVISIBLE);
			}else{
				holder.left.setVisibility(View.VISIBLE);
			}
			// Integer division comes first: maxBarWidth 885 gives 49 per hour, so 6 hours make a
			// 294px bar.
			int width=(int)(maxBarWidth/18 * item.getShowContent().getWorkHours());
			holder.progress.setWidth(width);
			// The parent sizes the bar from its layout params, so the same width is written there
			// too.
			ViewGroup.LayoutParams params=holder.progress.getLayoutParams();
			params.width=width;
			holder.progress.setLayoutParams(params);
			if (item.isEnd() && position != getCount() - 1) {
				// 分组末项（非列表末项）不显示分隔条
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
