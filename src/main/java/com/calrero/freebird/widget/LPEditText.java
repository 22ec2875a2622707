/*
 * EditText subclass whose three constructors mirror those of EditText and each then call init, an
 * empty method, so it behaves as a plain EditText.
 */
package com.calrero.freebird.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class LPEditText extends EditText {

	public LPEditText(Context context) {
		super(context);
		init(context);
	}

	public LPEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public LPEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
	}
}
