/*
 * Callback that receives the chosen year, month and day strings.
 */
package com.calrero.freebird.util;

// 选择日期的事件接口
public interface BirthDateSelectListener {
	public void onDateSelected(String year, String month, String day);
}
