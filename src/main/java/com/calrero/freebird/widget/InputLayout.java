/*
 * Reports soft keyboard state from this linear layout's size changes: each onSizeChanged call
 * tells the registered listener the keyboard closed when height grew by more than 300 pixels, and
 * opened otherwise. With no listener set, size changes only reach the superclass.
 */
package com.calrero.freebird.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 根据布局高度变化判断软键盘的打开与关闭。
 */
public class InputLayout extends LinearLayout {

	/**
	 * 监听接口
	 */
	public interface OnSoftKeyboardListener {

		/**
		 * 软键盘被打开
		 */
		public void onShown();

		/**
		 * 软键盘被关闭
		 */
		public void onHidden();
	}

	// 监听引用
	private OnSoftKeyboardListener onSoftKeyboardListener;

	public InputLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public InputLayout(Context context) {
		super(context);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (onSoftKeyboardListener != null) {
			// 高度增加超过300视为软键盘关闭，否则视为打开
			if (h - oldh > 300) {
				// On the first layout oldh is 0, so any height above 300 reports onHidden; for
				// example, 700 to 1200 gives 500 > 300.
				onSoftKeyboardListener.onHidden();
			} else {
				// Shrinks, equal heights and width-only changes all land here.
				onSoftKeyboardListener.onShown();
			}
		}
	}

	/**
	 * 设置监听
	 *
	 * @param onSoftKeyboardListener
	 */
	public final void setOnSoftKeyboardListener(
			OnSoftKeyboardListener onSoftKeyboardListener) {
		this.onSoftKeyboardListener = onSoftKeyboardListener;
	}

	public OnSoftKeyboardListener getOnSoftKeyboardListener() {
		return onSoftKeyboardListener;
	}

}
