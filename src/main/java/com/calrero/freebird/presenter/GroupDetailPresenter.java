/*
 * Requests user details for chat members through one client that is registered under a string key
 * and answered by GroupDetailCallback.
 */
package com.calrero.freebird.presenter;

import com.calrero.freebird.contactview.ContactsView;
import com.calrero.freebird.request.FreebirdRequests;
import com.calrero.freebird.request.result.GroupDetailResult;

import java.util.ArrayList;
import java.util.List;

public class GroupDetailPresenter extends BaseNavigator {

	ContactsView view;

	public GroupDetailPresenter(ContactsView view) {
		this.view = view;
		registerClient("GroupDetailPresenterclient", new GroupDetailCallback(this), GroupDetailResult.class);
	}

	public void loadGroupDetails(List<String> ids) {
		view.setDialogShowOrCancle(true);
		FreebirdRequests.queryChatUsers(getClient("GroupDetailPresenterclient"), ids);
	}

	/**
	 * Wraps the single id in a new one-element list so that both entry points go through the same
	 * queryChatUsers call.
	 */
	public void loadGroupDetail(String id) {
		view.setDialogShowOrCancle(true);
		List<String> ids = new ArrayList<String>();
		ids.add(id);
		FreebirdRequests.queryChatUsers(getClient("GroupDetailPresenterclient"), ids);
	}

}
