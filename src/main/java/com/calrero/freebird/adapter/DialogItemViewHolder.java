/*
 * Caches the single text view of a DialogListAdapter row so that recycled rows skip the lookup.
 */
package com.calrero.freebird.adapter;

import android.widget.TextView;

final class DialogItemViewHolder {
	
	final DialogListAdapter adapter;
	
	DialogItemViewHolder(DialogListAdapter dialogListAdapter){
		this.adapter = dialogListAdapter;
	}
	
	TextView textView;
	
}
