/*
 * Caches the views of one TreeNodeListAdapter row so recycled rows rebind without lookups.
 */
package com.calrero.freebird.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class TreeNodeViewHolder{
	
	final TreeNodeListAdapter adapter;

	TreeNodeViewHolder(TreeNodeListAdapter treeNodeListAdapter){
		this.adapter = treeNodeListAdapter;
	}
	
	ImageView icon;
	ImageView treeNodeIcon;
	TextView nameView;
	TextView numberView;
	/**
	 * Spacer hidden on the first row and on icon -1 rows, and shown otherwise.
	 */
	View blankView;
	/**
	 * Divider whose visibility follows the node's last, root and expanded state.
	 */
	View lineView;
	RelativeLayout itemLayout;
}
