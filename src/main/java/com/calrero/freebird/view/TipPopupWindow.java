/*
 * Centres the drawable at its natural size over a half-black full-screen layer. The image has no
 * click listener, so a tap on it also reaches the root and closes the popup.
 */
package com.calrero.freebird.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * Full-screen popup showing one tip picture over a dimmed window; a tap anywhere closes it.
 */
public class TipPopupWindow extends PopupWindow {

	public TipPopupWindow(Context context, int imageResource) {
		super(context);
		LinearLayout root = new LinearLayout(context);
		root.setGravity(Gravity.CENTER);
		root.setBackgroundColor(0x80000000);
		ImageView image = new ImageView(context);
		image.setImageResource(imageResource);
		// Keeps the drawable's aspect ratio when its bounds are adjusted to fit.
		image.setAdjustViewBounds(true);
		root.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(root);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		// The transparent background together with focusable lets the back key dismiss the popup.
		setBackgroundDrawable(new ColorDrawable(0x00000000));
	}
}
