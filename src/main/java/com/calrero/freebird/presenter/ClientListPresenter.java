/*
 * Loads an outing summary list and per-staff details for the date range held in queryParam.
 * Requests go out under the keys subscribed in the constructor, and the callbacks registered there
 * receive the results. refreshList creates the adapter on first use and afterwards only swaps its
 * items. Item clicks on the view's list go through a listener that holds this presenter.
 */
package com.calrero.freebird.presenter;

import com.calrero.freebird.adapter.WaiQinAdapter;
import com.calrero.freebird.contactview.SearchResultView;
import com.calrero.freebird.request.FreebirdRequests;
import com.calrero.freebird.request.param.CheckinInfoListParam;
import com.calrero.freebird.request.result.WQDetialResult;
import com.calrero.freebird.request.result.WQResult;

import java.util.List;

public class ClientListPresenter extends BaseNavigator {
	SearchResultView view;
	WaiQinAdapter adapter;
	List<WQResult.WQItem> items;
	/**
	 * Holds the date range and calendar mode shared by both queries, so the getters and setters
	 * below act directly on what the next request sends.
	 */
	final CheckinInfoListParam queryParam = new CheckinInfoListParam();
	public ClientListPresenter(SearchResultView page) {
		this.view = page;
		subscribe("getClient", new OutingStatisticCallback(this), WQResult.class);
		subscribe("getClientDetial",new OutingDetailCallback(this),WQDetialResult.class);
		this.view.getListView().setOnItemClickListener(new OutingItemClickListener(this));
	}
	/**
	 * Uses the same begin and end dates as loadClients, so a range change applies to the list and
	 * the details alike.
	 */
	void loadClientDetail(int id,String name) {
		view.setDialogShowOrCancle(true);
		FreebirdRequests.queryOuttingRecordByStaff(getTask("getClientDetial"),id,name,
                queryParam.getBeginDate(),queryParam.getEndDate());
	}
	
	final void refreshList() {
		// A null or empty list returns early, leaving any adapter and its current items as they
		// are.
		if(items == null || items.size() < 1) {
			return;
		}
		if(adapter == null) {
			adapter = new WaiQinAdapter(getActivity2(view), items);
			view.getListView().setAdapter(adapter);
		} else {
			adapter.setItems(items);
		}
	}
	public void loadClients() {
		view.setDialogShowOrCancle(true);
		FreebirdRequests.queryDateRange(getTask("getClient"),
                queryParam.getBeginDate(), queryParam.getEndDate());
	}
	public String getBeginDate() {
		return queryParam.getBeginDate();
	}
	public void setBeginDate(String beginDate) {
		queryParam.setBeginDate(beginDate);
	}
	public String getEndDate() {
		return queryParam.getEndDate();
	}
	public void setEndDate(String endDate) {
		queryParam.setEndDate(endDate);
	}
	public void setCalendarMode(int index) {
		queryParam.setCalendarMode(index);
	}
	public int calendarMode = 1;
}
