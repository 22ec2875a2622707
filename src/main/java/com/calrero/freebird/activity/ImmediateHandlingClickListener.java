/*
 * Logs an analytics event, then opens the insurance page with the activity's
 * gongjijinProcessStatus and the key given at construction.
 */
package com.calrero.freebird.activity;

import android.view.View;

import com.calrero.freebird.R;
import com.umeng.analytics.MobclickAgent;

class ImmediateHandlingClickListener implements View.OnClickListener {
	final WuXianYiJinActivity activity;
	final String key;
	ImmediateHandlingClickListener(WuXianYiJinActivity activity, String key) {
		this.activity = activity;
		this.key = key;
	}

	@Override
	public void onClick(View v){
		// The event is recorded under the newinsure_page id, with a label taken from string
		// resources, before navigation starts.
		MobclickAgent.onEvent(activity, "newinsure_page", activity.getString(R.string.newinsure_page_immediate_handling_gjj));
		activity.startShebaoPage(activity.gongjijinProcessStatus,key);
	}

}
