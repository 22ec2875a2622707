package com.calrero.freebird.activity;

import android.content.Intent;
import android.view.View;

import com.calrero.swift.util.StringUtil;

/**
 *跳转到携带的url页面
 */
class CaptureFinishOpenUrlClickListener implements View.OnClickListener {
	final CaptureFinishActivity activity;
	CaptureFinishOpenUrlClickListener(CaptureFinishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// With no URL the screen still finishes below, it just opens nothing.
		if(!StringUtil.isBlank(activity.webUrl)){
			Intent intent = new Intent(activity,CommonWebViewActivity.class);
			intent.putExtra("showaction", false);
			// Clear-top reuses an existing web page instance in this task instead of stacking a
			// second one.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); //IF set,and the activity being launched is already running in the current task,then ,instead of launching a new instance of that activity,all of the other activities on top of it will be closed and this intent will be delivered to the (now on top) old activity as a new intent.
			intent.putExtra("webUrl", activity.webUrl);
			activity.startActivity(intent);
		}
		// Finishes in every case, so this screen never stays after the click.
		activity.finish();
	}
}
