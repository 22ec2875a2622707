/*
 * Shows check-in results as staff rows under group titles. Each staff row gets the avatar, name,
 * description and the item's left and right labels; title rows use the base class's title view. A
 * view is inflated only when the ListView has none to recycle, and its holder travels as the
 * view's tag.
 */
package com.calrero.freebird.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.request.result.CheckinInfoListResult;

public class CheckinLaterAdapter extends CheckinBaseAdapter {

	public CheckinLaterAdapter(Context context, int textViewResourceId) {
		super(context);
		initInflater();
	}

	public CheckinLaterAdapter(Context context) {
		this(context, R.layout.checkin_later_list_item);
	}

	/**
	 * Private, so it does not replace the base class's initInflater, which has already set
	 * inflater in the base constructor; this one does nothing.
	 */
	private void initInflater() {
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckinViewHolder holder = null;
		int type = getItemViewType(position);
		if (convertView == null) {
			switch (type) {
			case VIEW_TYPE_ITEM:
				holder = new CheckinViewHolder(this);
				convertView = inflater.inflate(R.layout.checkin_later_list_item,
						parent, false);
				holder.avatar = (ImageView) convertView
						.findViewById(R.id.checkin_later_item_img);
				holder.name = (TextView) convertView
						.findViewById(R.id.checkin_later_item_name);
				holder.sector = (TextView) convertView
						.findViewById(R.id.checkin_later_item_sector);
				holder.left = (TextView) convertView
						.findViewById(R.id.checkin_later_item_left);
				holder.right = (TextView) convertView
						.findViewById(R.id.checkin_later_item_right);
				holder.divider = convertView.findViewById(R.id.checkin_list_item_divider);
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
		// Binding runs for new and recycled views alike, so every value below is written on each
		// call.
		switch (type) {
		case VIEW_TYPE_ITEM:
			CheckinInfoListResult.CheckinData item = getItemAt(position);
			ActionBarHelper.displayImage(context, item.getStaff()
					.getStaffPhoto(), holder.avatar, R.drawable.icon_person);
			holder.name.setText(item.getStaff().getStaffName());
			holder.sector.setText(item.getStaff().getStaffDesc());
			holder.left.setText(item.getShowContent().getLeftLable());
			holder.right.setText(item.getShowContent().getRightLable());
			// Example: in a 5-row list where row 2 ends a group, row 2 hides its divider, while
			// row 4 keeps its divider even if it ends a group. The else branch restores visibility
			// on recycled views.
			if(item.isEnd()&&position!=getCount()-1){
				//分组末项（非列表末项）不显示分隔条
				holder.divider.setVisibility(View.GONE);
			}else{
				holder.divider.setVisibility(View.VISIBLE);
			}
			break;
		case VIEW_TYPE_TITLE:
			bindTitle(holder, position);
			break;
		default:
			break;
		}
		return convertView;
	}

}
