/*
 * Horizontal strip where each registerMenuItem call appends one equally wide text item. Each
 * item's click handler holds its own id and listener, so items can carry different listeners.
 * Items are only ever added.
 */
package com.calrero.freebird.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The chat's "more" panel: a row of items (picture, camera, location) whose taps go to the item
 * listener with the item's id.
 */
public class ChatExtendMenu extends LinearLayout {

	/**
	 * Told which item of the panel was tapped
	 */
	public interface EaseChatExtendMenuItemClickListener {
		void onClick(int itemId, View view);
	}

	public ChatExtendMenu(Context context) {
		this(context, null);
	}

	public ChatExtendMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		setPadding(padding, padding, padding, padding);
	}

	/**
	 * Adds an item; a tap on it tells listener its id
	 */
	public void registerMenuItem(String name, final int itemId, final EaseChatExtendMenuItemClickListener listener) {
		TextView item = new TextView(getContext());
		item.setText(name);
		item.setGravity(Gravity.CENTER);
		item.setTextColor(0xFF666666);
		item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		int padding = (int) (16 * getResources().getDisplayMetrics().density);
		item.setPadding(0, padding, 0, padding);
		item.setBackgroundColor(0xFFFFFFFF);
		item.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null listener leaves the item inert instead of failing.
				if (listener != null) {
					listener.onClick(itemId, v);
				}
			}
		});
		// Zero width with weight 1 splits the row equally, e.g. three items get a third each.
		LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
		// A quarter of the 16dp padding, 4dp, on each side: 8 px at density 2.
		params.setMargins(padding / 4, 0, padding / 4, 0);
		addView(item, params);
	}
}
