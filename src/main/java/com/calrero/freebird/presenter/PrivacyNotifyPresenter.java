/*
 * Loads and saves the display-mobile privacy setting. Loading sends the getRecordList request, and
 * PrivacyNotifyGetCallback applies its result. Saving sends the stored preference as an int.
 */
package com.calrero.freebird.presenter;

import com.calrero.freebird.contactview.SwitchView;
import com.calrero.freebird.request.FreebirdRequests;
import com.calrero.freebird.request.result.BaseBeanResult;
import com.calrero.freebird.request.result.PrivacyResult;
import com.calrero.freebird.util.PrefUtil;

public class PrivacyNotifyPresenter extends BaseNavigator {
	SwitchView view;

	public PrivacyNotifyPresenter(SwitchView page) {
		this.view = page;
		subscribe("PrivacyNotifyPresenterclient", new PrivacyNotifyGetCallback(this),
				PrivacyResult.class);
		subscribe("PrivacyNotifyPresentersave", new PrivacyNotifySaveCallback(this),
				BaseBeanResult.class);
	}

	public void loadPrivacySettings() {
		FreebirdRequests.getRecordList(getTask("PrivacyNotifyPresenterclient"));
	}

	public void savePrivacySettings() {
		// A stored true becomes 1; false or an unset preference becomes 0.
		int mobileDisplay = PrefUtil.getBoolean(PrefUtil.DISPLAY_MOBILE, false) ? 1 : 0;
		FreebirdRequests.updateMobileDisplay(getTask("PrivacyNotifyPresentersave"), mobileDisplay);
	}
}
