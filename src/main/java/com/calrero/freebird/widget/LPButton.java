/*
 * Button subclass whose three constructors mirror those of Button and each then call init, an
 * empty method, so it behaves as a plain Button.
 */
package com.calrero.freebird.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class LPButton extends Button {

	public LPButton(Context context) {
		super(context);
		init(context);
	}

	public LPButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public LPButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
	}

}
