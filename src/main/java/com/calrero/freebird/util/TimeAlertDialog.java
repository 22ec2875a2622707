/*
 * Builds a confirm dialog in code, with no layout file: a white column holding the message above a
 * row of two equal-width text buttons, sized to 80% of the screen width. A single click listener
 * serves both buttons, so callers tell them apart by the view's id. Sizes are given in dp and
 * converted with the screen density.
 */
package com.calrero.freebird.util;

import android.app.Activity;
import android.app.Dialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrero.freebird.R;
import com.calrero.freebird.widget.DialogWidget;

/**
 * A message with two buttons. The right one has the id btn_ok, the left one none; a tap on either
 * goes to the listener and closes the dialog.
 */
public class TimeAlertDialog {

	/**
	 * Only the static showDialog is meant to be used; no instance is ever made.
	 */
	private TimeAlertDialog() {
	}

	/**
	 * Shows the dialog unless the activity is finishing; cancelable lets back close it without a
	 * choice.
	 */
	public static Dialog showDialog(Activity activity, String message, String leftText, String rightText,
			final DialogWidget.OnDialogClickListener listener, boolean cancelable) {
		// Returns null here, so callers must check the result before using the dialog.
		if (activity == null || activity.isFinishing()) {
			return null;
		}
		// Converts dp to pixels: 20 dp at density 3 gives a padding of 60 px.
		float density = activity.getResources().getDisplayMetrics().density;
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(cancelable);

		LinearLayout content = new LinearLayout(activity);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setBackgroundColor(0xFFFFFFFF);
		int padding = (int) (20 * density);
		TextView messageView = new TextView(activity);
		messageView.setText(message);
		messageView.setTextColor(0xFF333333);
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		messageView.setPadding(padding, padding, padding, padding);
		content.addView(messageView);

		LinearLayout buttons = new LinearLayout(activity);
		// The dialog is dismissed before the listener runs, so the listener may open another
		// dialog. The left button keeps View.NO_ID as its id.
		View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (listener != null) {
					listener.onClick(v);
				}
			}
		};
		TextView left = createButton(activity, leftText, 0xFF666666, density);
		left.setOnClickListener(clickListener);
		// Zero width with weight 1 on both buttons splits the row into equal halves.
		buttons.addView(left, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		TextView right = createButton(activity, rightText, 0xFF2CA6E0, density);
		// The listener recognises the right button by this id.
		right.setId(R.id.btn_ok);
		right.setOnClickListener(clickListener);
		buttons.addView(right, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		content.addView(buttons);

		// E.g. a 1080-pixel-wide screen gives a dialog 864 pixels wide.
		int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8f);
		dialog.setContentView(content, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
		dialog.show();
		return dialog;
	}

	private static TextView createButton(Activity activity, String text, int color, float density) {
		TextView button = new TextView(activity);
		button.setText(text);
		button.setTextColor(color);
		button.setGravity(Gravity.CENTER);
		button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		int padding = (int) (12 * density);
		button.setPadding(padding, padding, padding, padding);
		return button;
	}
}
