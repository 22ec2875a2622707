/*
 * Touch listener for the chat area: each ACTION_DOWN hides the soft keyboard and the extend menu,
 * and returning false lets the view still handle the touch.
 */
package com.calrero.freebird.activity;

import android.view.MotionEvent;
import android.view.View;

class ChatTouchListener implements View.OnTouchListener {
	final ChatActivity activity;

	ChatTouchListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			activity.hideKeyboard();
			activity.inputMenu.hideExtendMenuContainer();
		}
		return false;
	}
}
