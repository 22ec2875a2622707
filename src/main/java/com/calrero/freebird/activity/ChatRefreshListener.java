/*
 * On pull-to-refresh, schedules LoadMoreMessagesTask to run 600 ms later on a Handler tied to the
 * calling thread's looper, where it loads older messages for ChatActivity.
 */
package com.calrero.freebird.activity;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

class ChatRefreshListener implements OnRefreshListener {
	final ChatActivity activity;

	ChatRefreshListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		new Handler().postDelayed(new LoadMoreMessagesTask(this), 600);
	}
}
