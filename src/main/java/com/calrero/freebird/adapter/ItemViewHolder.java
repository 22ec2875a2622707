/*
 * Holds the avatar, title, subtitle and container views of one list row, together with the
 * ListAdapter that created it.
 */
package com.calrero.freebird.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ItemViewHolder {

	// Components  
	public ImageView avatar;
	public TextView title;
	public TextView subtitle;
	public RelativeLayout container;
	
	final ListAdapter owner;
	
	public ItemViewHolder(ListAdapter owner) {
		super();
		this.owner = owner;
	}  
	
}
