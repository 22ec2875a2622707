/*
 * Caches the child views of one check-in row so a recycled row needs no findViewById; progress is
 * filled only by the work-time adapters.
 */
package com.calrero.freebird.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class CheckinViewHolder {
	
	final CheckinBaseAdapter owner;
	public ImageView avatar;
	public TextView name;
	public TextView sector;
	public TextView left;
	public TextView right;
	TextView progress;
	View divider;

	CheckinViewHolder(CheckinBaseAdapter owner) {
		this.owner = owner;
	}

}
