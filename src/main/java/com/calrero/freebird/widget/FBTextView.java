/*
 * A TextView whose three constructors each call the matching TextView constructor and then init,
 * which has an empty body.
 */
package com.calrero.freebird.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class FBTextView extends TextView {

	public FBTextView(Context context) {
		super(context);
		init(context);
	}
	
	public FBTextView(Context context, AttributeSet attrs){
		super(context, attrs);
		init(context);
	}
	
	public FBTextView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
    	
    }
}
