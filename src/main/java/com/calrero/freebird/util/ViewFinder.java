/*
 * Finds widgets in an activity by ID and returns them cast to their type.
 */
package com.calrero.freebird.util;

import android.app.Activity;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * 控件查找器
 */
public class ViewFinder {
	/**
	 * 获取文本框
	 */
	public static TextView findTextView(Activity activity, int id) {
		// Returns null if the ID is absent; a wrong widget type throws ClassCastException.
		return (TextView) activity.findViewById(id);
	}

	/**
	 * 获取图标按钮
	 */
	public static ImageButton findImageButton(Activity activity, int id) {
		return (ImageButton) activity.findViewById(id);
	}
}
