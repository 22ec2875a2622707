/*
 * Measures every row instead of scrolling. The height spec becomes AT_MOST with Integer.MAX_VALUE
 * >> 2, which fits the 30 size bits MeasureSpec leaves beside its two mode bits.
 */
package com.calrero.freebird.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ExpandGridView extends GridView {
	public ExpandGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ExpandGridView(Context context) {
		super(context);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 重写onMeasure方法，设置全部展开
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
