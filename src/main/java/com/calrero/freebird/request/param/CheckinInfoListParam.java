/*
 * Holds the query for the user's attendance list: company root, company and staff ids, a date
 * range and a calendar mode. Serializable lets it be passed as one object.
 */
package com.calrero.freebird.request.param;

import com.calrero.freebird.util.DateUtil;
import com.calrero.swift.util.StringUtil;

import java.io.Serializable;

/**
 * 获取我的出勤数据列表
 */
public class CheckinInfoListParam implements Serializable {

	/**
	 * All three ids start at -1 until a setter replaces them.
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

	public String getBeginDate() {
		// When StringUtil reports beginDate empty, the current date from DateUtil is passed
		// through formatDate with the two patterns; the field itself stays unset, so every such
		// call computes the date again, and endDate has no such fallback.
		if (StringUtil.isEmpty(beginDate)) {
			return DateUtil.formatDate(DateUtil.getCurrentDate(), "yyyy年MM月dd日", "yyyyMMdd");
		}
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
