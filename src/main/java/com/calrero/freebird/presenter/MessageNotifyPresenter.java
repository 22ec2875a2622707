/*
 * Loads and saves the four notification settings. Loading sends the getJobList request, and
 * MessageNotifyGetCallback writes its result into preferences. Saving sends whatever those
 * preferences hold at call time, with any missing value sent as 0.
 */
package com.calrero.freebird.presenter;

import com.calrero.freebird.contactview.ToggleView;
import com.calrero.freebird.request.FreebirdRequests;
import com.calrero.freebird.request.result.BaseBeanResult;
import com.calrero.freebird.request.result.SetResult;
import com.calrero.freebird.util.PrefUtil;

public class MessageNotifyPresenter extends BaseNavigator {
	ToggleView view;

	public MessageNotifyPresenter(ToggleView page) {
		this.view = page;
		subscribe("MessageNotifyPresenterclient", new MessageNotifyGetCallback(this),
				SetResult.class);
		subscribe("MessageNotifyPresentersave", new MessageNotifySaveCallback(this),
				BaseBeanResult.class);
	}

	public void loadNotifySettings() {
		FreebirdRequests.getJobList(getTask("MessageNotifyPresenterclient"));
	}

	/**
	 * Reads PrefUtil when called, so a toggle change reaches the server only if it was written to
	 * the matching preference first.
	 */
	public void saveNotifySettings() {
		FreebirdRequests.updateNotifySettings(getTask("MessageNotifyPresentersave"),
				PrefUtil.getInt(PrefUtil.NEW_MSG_NOTIFY, 0),
				PrefUtil.getInt(PrefUtil.SOUND_NOTIFY, 0),
				PrefUtil.getInt(PrefUtil.VIBRATION_NOTIFY, 0),
				PrefUtil.getInt(PrefUtil.NIGHT_NOTIFY, 0));
	}
}
