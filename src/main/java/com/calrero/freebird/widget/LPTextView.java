/*
 * TextView subclass whose three constructors mirror those of TextView and each then call init, an
 * empty method, so it behaves as a plain TextView.
 */
package com.calrero.freebird.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class LPTextView extends TextView {

	public LPTextView(Context context) {
		super(context);
		init(context);
	}

	public LPTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public LPTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {

	}
}
