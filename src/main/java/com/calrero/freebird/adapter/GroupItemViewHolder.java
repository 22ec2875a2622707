/*
 * Caches the views of one group list row for GroupListAdapter, created on first inflate and read
 * back from the view tag.
 */
package com.calrero.freebird.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrero.freebird.view.CombinationHeadView;

/**
 * 群组列表item
 */
public class GroupItemViewHolder {
	final GroupListAdapter adapter;
	
	public GroupItemViewHolder(GroupListAdapter groupListAdapter) {
		this.adapter = groupListAdapter;
	}
	
	ImageView iconView;
	/**
	 * Passed together with iconView to the group head loader, which receives both views for each
	 * row.
	 */
	CombinationHeadView groupAvatarView;
	TextView nameView;
	View lineView;
}
