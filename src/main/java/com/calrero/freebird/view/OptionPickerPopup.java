/*
 * Builds its whole view tree once, in the constructor: a dimmed full-screen root that dismisses on
 * tap, holding a centred white panel. setTitle and setOptions only refill that tree, so they can
 * be called again before each show, and setOptions rebuilds every option row each time. The
 * listener is fixed at construction and receives an index into the last array given to setOptions.
 */
package com.calrero.freebird.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Full-screen popup over a dimmed window: a title, a row per option and 取消. Tapping an option
 * tells the listener its position and closes; 取消 or a tap outside just closes. An empty title or
 * option is not shown.
 */
public class OptionPickerPopup extends PopupWindow {

	private final Context context;
	private final OptionSelectListener listener;
	private final LinearLayout panel;
	private final TextView titleView;
	private final LinearLayout optionsLayout;
	private final float density;

	public OptionPickerPopup(Context context, OptionSelectListener listener) {
		super(context);
		this.context = context;
		this.listener = listener;
		density = context.getResources().getDisplayMetrics().density;

		LinearLayout root = new LinearLayout(context);
		root.setGravity(Gravity.CENTER);
		root.setBackgroundColor(0x80000000);
		root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		panel = new LinearLayout(context);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setBackgroundColor(0xFFFFFFFF);
		// Clickable, so taps on the panel itself are consumed there and do not reach the root's
		// dismiss.
		panel.setClickable(true);
		titleView = createRow(0xFF999999);
		panel.addView(titleView);
		optionsLayout = new LinearLayout(context);
		optionsLayout.setOrientation(LinearLayout.VERTICAL);
		panel.addView(optionsLayout);
		TextView cancel = createRow(0xFF666666);
		cancel.setText("取消");
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		panel.addView(cancel);
		// 80% of the screen width, e.g. 864 px on a 1080 px wide screen.
		int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
		root.addView(panel, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));

		setContentView(root);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// Being focusable lets the popup take the back key; PopupWindow needs the transparent
		// background drawable to close on back and on outside taps.
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(0x00000000));
	}

	private TextView createRow(int color) {
		TextView row = new TextView(context);
		row.setGravity(Gravity.CENTER);
		row.setTextColor(color);
		row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		int padding = (int) (14 * density);
		row.setPadding(padding, padding, padding, padding);
		return row;
	}

	public void setTitle(String title) {
		titleView.setText(title);
		titleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
	}

	public void setOptions(String[] options) {
		optionsLayout.removeAllViews();
		for (int i = 0; i < options.length; i++) {
			// Empty entries are skipped without shifting positions: for {"A", "", "C"}, tapping C
			// reports 2.
			if (options[i] == null || options[i].length() == 0) {
				continue;
			}
			final int position = i;
			TextView row = createRow(0xFF333333);
			row.setText(options[i]);
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Dismissed before the listener runs, so a listener that opens another popup
					// starts from a closed one.
					dismiss();
					listener.onOptionSelected(position);
				}
			});
			// A one-pixel line goes above every row, the first included, which separates the
			// options from the title.
			View line = new View(context);
			line.setBackgroundColor(0xFFE0E0E0);
			optionsLayout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
			optionsLayout.addView(row);
		}
	}
}
