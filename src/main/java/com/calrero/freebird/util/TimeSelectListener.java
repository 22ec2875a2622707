/*
 * Callback that receives the formatted date text and the joined hour-minute string.
 */
package com.calrero.freebird.util;

// 选择日期和时间的事件接口
public interface TimeSelectListener {
	public void onTimeSelected(String date, String time);
}
