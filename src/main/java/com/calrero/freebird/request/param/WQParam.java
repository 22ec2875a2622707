/*
 * Serializable holder with the same fields and defaults as CheckinInfoListParam: company root,
 * company and staff ids, a date range and a calendar mode.
 */
package com.calrero.freebird.request.param;

import java.io.Serializable;

/**
 * 获取我的出勤数据列表
 */
public class WQParam implements Serializable {

	/**
	 * The ids start at -1 until set; calendarMode starts at 0.
	 */
	private int compRootId = -1;
	private int compId = -1;
	private int staffId = -1;
	private String beginDate;
	private String endDate;
	private int calendarMode;

	public int getCompRootId() {
		return compRootId;
	}

	public void setCompRootId(int compRootId) {
		this.compRootId = compRootId;
	}

	public int getCompId() {
		return compId;
	}

	public void setCompId(int compId) {
		this.compId = compId;
	}

	public int getStaffId() {
		return staffId;
	}

	public void setStaffId(int staffId) {
		this.staffId = staffId;
	}

	/**
	 * No fallback here: an unset beginDate returns null, unlike CheckinInfoListParam, which
	 * returns today's date.
	 */
	public String getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public int getCalendarMode() {
		return calendarMode;
	}

	public void setCalendarMode(int calendarMode) {
		this.calendarMode = calendarMode;
	}

}
