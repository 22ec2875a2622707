/*
 * Opens the common web view for the selected city. The URL is built by appending selectedCity
 * directly to UrlConfig.webHost.
 */
package com.calrero.freebird.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.calrero.freebird.util.UrlConfig;

class OpenWebUrlClickListener implements View.OnClickListener {
	final BusinessRequestActivity activity;
	OpenWebUrlClickListener(BusinessRequestActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// With no selected city (null or empty), the click does nothing.
		if (!TextUtils.isEmpty(activity.selectedCity)) {
			Intent intent = new Intent(activity, CommonWebViewActivity.class);
			// The URL is plain string concatenation, so webHost must end where the city value can
			// follow directly.
			intent.putExtra("webUrl", UrlConfig.webHost + activity.selectedCity);
			activity.startActivity(activity, intent);
		}
	}
}
