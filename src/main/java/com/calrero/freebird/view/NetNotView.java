/*
 * A FrameLayout that fills itself with the no_net_emptyview layout. All three constructors inflate
 * it, so the view works from XML or from code.
 */
package com.calrero.freebird.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.calrero.freebird.R;

public class NetNotView extends FrameLayout {
	public NetNotView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflateView();
	}
	public NetNotView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateView();
	}
	public NetNotView(Context context) {
		super(context);
		inflateView();
	}
	private void inflateView() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing this as the root attaches the inflated views as children of this layout.
		inflater.inflate(R.layout.no_net_emptyview, this);
	}
}
