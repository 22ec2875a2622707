/*
 * Loads the attendance categories that a check-in screen shows as tabs. The setters write into one
 * CheckinInfoListParam, which loadCheckinInfo sends as the query filter and which
 * CheckinInfoTabCallback passes to each tab entry it builds.
 */
package com.calrero.freebird.presenter;

import com.calrero.freebird.contactview.CheckinTabView;
import com.calrero.freebird.request.FreebirdRequests;
import com.calrero.freebird.request.param.CheckinInfoListParam;
import com.calrero.freebird.request.result.CheckinInfoTabResult;

public class CheckinInfoPresenter extends BaseNavigator {
	CheckinTabView view;

	/**
	 * Final and created once, so the same instance serves every load and is the one the tab
	 * callback reads.
	 */
	final CheckinInfoListParam param = new CheckinInfoListParam();

	public CheckinInfoPresenter(CheckinTabView view) {
		this.view = view;

        registerClient("CheckinInfoPresenterclient", new CheckinInfoTabCallback(this), CheckinInfoTabResult.class);
	}

	public void loadCheckinInfo() {
		// The query reads the param when it is called, so the root, company, staff and date
		// setters must run first.
		view.setDialogShowOrCancle(true);
		FreebirdRequests.queryAttendanceRecords(getClient("CheckinInfoPresenterclient"), param.getCompRootId(), param.getCompId(), param.getStaffId(), param.getBeginDate(),
				param.getEndDate());
	}

	public void setCompRootId(int compRootId) {
		param.setCompRootId(compRootId);
	}

	public void setCompId(int compId) {
		param.setCompId(compId);
	}

	public void setStaffId(int staffId) {
		param.setStaffId(staffId);
	}

	public String getBeginDate() {
		return param.getBeginDate();
	}

	public void setBeginDate(String beginDate) {
		param.setBeginDate(beginDate);
	}

	public String getEndDate() {
		return param.getEndDate();
	}

	public void setEndDate(String endDate) {
		param.setEndDate(endDate);
	}

	/**
	 * Stored on the param, but loadCheckinInfo sends only the ids and the dates.
	 */
	public void setCalendarMode(int calendarMode) {
		param.setCalendarMode(calendarMode);
	}

}
