/*
 * ViewPager whose swiping is off until setScrollble(true) is called. While disabled, it consumes
 * every touch without paging and never intercepts touches, so its child views still receive them.
 */
package com.calrero.freebird.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class BaseViewPager extends ViewPager {
	private boolean scrollable = false;

	public BaseViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!scrollable) {
			return true;
		}
		return super.onTouchEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (!scrollable) {
			return false;
		}
		return super.onInterceptTouchEvent(event);
	}

	public void setScrollble(boolean scrollable) {
		this.scrollable = scrollable;
	}

}
