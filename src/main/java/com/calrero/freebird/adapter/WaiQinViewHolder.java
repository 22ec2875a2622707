/*
 * Caches the photo and the four corner labels of one WaiQinAdapter row, so a recycled row skips
 * findViewById.
 */
package com.calrero.freebird.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class WaiQinViewHolder {

	public ImageView avatar;
	public TextView topLeftText;
	public TextView bottomLeftText;
	public TextView topRightText;
	public TextView bottomRightText;

	final WaiQinAdapter owner;

	public WaiQinViewHolder(WaiQinAdapter owner) {
		super();
		this.owner = owner;
	}

}
