/*
 * Lists chat groups by name, one row per group, reusing row views through GroupItemViewHolder
 * tags. Each bind sets the fixed icon, the name, the divider visibility and the group avatar,
 * loaded from the group id.
 */
package com.calrero.freebird.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMGroup;
import com.calrero.freebird.R;
import com.calrero.freebird.util.GroupHeadImageUtil;
import com.calrero.freebird.view.CombinationHeadView;

import java.util.List;

public class GroupListAdapter extends BaseAdapter {

	private List<EMGroup> groups;
	private LayoutInflater inflater;
	Context context;

	/**
	 * Only swaps the list reference; the view refreshes only after notifyDataSetChanged is called.
	 */
	public void setGroups(List<EMGroup> groups) {
		this.groups = groups;
	}

	public GroupListAdapter(Context context, List<EMGroup> groups) {
		this.groups = groups;
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public int getCount() {
		return groups.size();
	}

	/**
	 * Returns the position, not the group, so callers must look the group up themselves.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GroupItemViewHolder holder = null;
		if (convertView == null) {
			holder = new GroupItemViewHolder(this);
			convertView = inflater.inflate(R.layout.item_group_list_, null);
			holder.iconView = (ImageView) convertView.findViewById(R.id.im_icon);
			holder.groupAvatarView = (CombinationHeadView) convertView.findViewById(R.id.group_avatar);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.lineView = (View) convertView.findViewById(R.id.line);
			convertView.setTag(holder);
		} else {
			holder = (GroupItemViewHolder) convertView.getTag();
		}
		holder.iconView.setImageResource(R.drawable.contact_chats);
		holder.nameView.setText(groups.get(position).getName());
		// The divider is hidden only on the final row and set visible on every other row, because
		// a recycled view may have had it hidden: with 5 groups, only position 4 hides it.
		if (position == groups.size() - 1) {
			holder.lineView.setVisibility(View.GONE);
		} else {
			holder.lineView.setVisibility(View.VISIBLE);
		}
		loadAvatar(holder,groups.get(position).getName(), groups.get(position).getGroupId());
		return convertView;
	}
	
	/**
	 * Passes only the group id on to GroupHeadImageUtil.
	 */
	public void loadAvatar(GroupItemViewHolder holder,String nick, String hxid) {
		GroupHeadImageUtil.loadGroupHead(context, holder.iconView, holder.groupAvatarView, hxid);
	}
}
