/*
 * TextView subclass whose two constructors both pass the context to a private init method, which
 * has an empty body.
 */
package com.calrero.freebird.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class BaseTextView extends TextView
{

	public BaseTextView(Context context)
	{
		super(context);
		init(context);
	}

	public BaseTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	private void init(Context context)
	{
	}
}
