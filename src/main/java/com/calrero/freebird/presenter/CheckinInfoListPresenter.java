/*
 * Drives a check-in list screen. It loads one category's attendance records using the filter held
 * in a CheckinInfoListParam, fetches one staff member's attendance details for a dialog, and picks
 * the list adapter for a category. The constructor registers two request channels under string
 * keys: the list client is answered by CheckinInfoListCallback and the attendance caller by
 * WorkAttendanceCallback. The callbacks read the package-private fields refreshing, compName,
 * staffName, deptName and attendanceRequest. setParam must run before loadList, refreshList,
 * getBeginDate or getEndDate.
 */
package com.calrero.freebird.presenter;

import com.calrero.freebird.adapter.CheckinBaseAdapter;
import com.calrero.freebird.adapter.CheckinLaterAdapter;
import com.calrero.freebird.adapter.WorkTimeAdapter;
import com.calrero.freebird.adapter.WorkTimeSimpleAdapter;
import com.calrero.freebird.http.api.ApiConfig;
import com.calrero.freebird.contactview.CheckinListView;
import com.calrero.freebird.request.FreebirdRequests;
import com.calrero.freebird.request.param.CheckinInfoListParam;
import com.calrero.freebird.request.param.WorkAttendanceParam;
import com.calrero.freebird.request.result.CheckinInfoListResult;
import com.calrero.freebird.request.result.WorkAttendanceResult;
import com.calrero.freebird.util.DateUtil;
import com.calrero.swift.net.request.ApiCaller;
import com.calrero.swift.util.StringUtil;

public class CheckinInfoListPresenter extends BaseNavigator {
	CheckinListView view;

	private CheckinInfoListParam param;
	private int calendarMode;
	private static int requestCount = 0;
	
	/**
	 * Holds the end date of the last attendance request; createAdapter chooses between the full
	 * and simple work-time adapters by whether it is blank.
	 */
	private String lastEndDate;

	/**
	 * Set by refreshList and cleared by CheckinInfoListCallback when a non-empty result arrives,
	 * so it tells that callback which view method to call.
	 */
	boolean refreshing = false;

	String staffName;
	String deptName;

    String compName;
    ApiCaller<WorkAttendanceParam, WorkAttendanceResult> attendanceRequest;

	public CheckinInfoListPresenter(CheckinListView view) {
		this.view = view;

        // These keys must match exactly the ones passed to getClient and getCaller in the request
        // methods below.
        registerClient("CheckinInfoListPresenterclient", new CheckinInfoListCallback(this), CheckinInfoListResult.class);
        registerCaller("CheckinInfoListPresenterattendance", view, ApiConfig.WORK_ATTENDANCE_URL, new WorkAttendanceCallback(this), WorkAttendanceResult.class, new WorkAttendanceParam());
	}

	public void refreshList() {
		// Refresh sends the same query as loadList but does not show the progress dialog.
		refreshing = true;
		FreebirdRequests.queryAttendanceRecordsByCategory(getClient("CheckinInfoListPresenterclient"), param.getCompRootId(), param.getCompId(), param.getStaffId(), param.getBeginDate(),
				param.getEndDate(), calendarMode);
	}
	
	public void loadList() {
		view.setDialogShowOrCancle(true);
		FreebirdRequests.queryAttendanceRecordsByCategory(getClient("CheckinInfoListPresenterclient"), param.getCompRootId(), param.getCompId(), param.getStaffId(), param.getBeginDate(),
				param.getEndDate(), calendarMode);
	}

	/**
	 * request attendance details
	 */
    public void requestAttendance(String compName, String staffName, String deptName, int compRootId, int compId,
                                  int staffId, String beginDate, String endDate){
        view.setDialogShowOrCancle(true);
        // The names are kept on fields so that WorkAttendanceCallback can hand them to the
        // attendance dialog when the reply arrives.
        this.compName = compName;
        this.staffName = staffName;
        this.deptName = deptName;

        attendanceRequest = getCaller("CheckinInfoListPresenterattendance", view);

        attendanceRequest.getParams().compId = compId;
        attendanceRequest.getParams().compRootId = compRootId;
        attendanceRequest.getParams().staffId = staffId;
        // A blank or null begin date defaults to today, formatted as yyyyMMdd.
        beginDate = StringUtil.isBlank(beginDate) ? DateUtil.formatNow("yyyyMMdd") : beginDate;
        attendanceRequest.getParams().beginDate = beginDate;
        attendanceRequest.getParams().endDate = endDate;

        // Because this is stored here, a later createAdapter(1) returns WorkTimeSimpleAdapter when
        // an end date was given and WorkTimeAdapter when it was null or blank.
        lastEndDate = endDate;

        attendanceRequest.requestDefault();

    }

    /**
     * create corresponding adapter according to corresponding checkin type
     */
	public CheckinBaseAdapter createAdapter (int category) {
		CheckinBaseAdapter adapter = null;
		// Category 1 gets a work-time adapter; every other value, including 0 and negatives, gets
		// CheckinLaterAdapter.
		switch (category) {
		case 1:
		    if(StringUtil.isBlank(lastEndDate)) {
                adapter = new WorkTimeAdapter(getContext(view));
            }else{
                adapter = new WorkTimeSimpleAdapter(getContext(view));
            }
			break;
		default:
			adapter = new CheckinLaterAdapter(getContext(view));
			break;
		}

		return adapter;
	}
	
	public String getBeginDate() {
		return param.getBeginDate();
	}
	
	public String getEndDate() {
		return param.getEndDate();
	}

	/**
	 * Sent as the last argument of each list query and read when the request is made, so set it
	 * before loading.
	 */
	public void setCalendarMode(int calendarMode) {
		this.calendarMode = calendarMode;
	}

	public void setParam(CheckinInfoListParam param) {
		this.param = param;
	}

}
