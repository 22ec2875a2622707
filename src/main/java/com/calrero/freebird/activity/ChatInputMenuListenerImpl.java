/*
 * Connects the chat input menu to ChatActivity. Sent text goes to sendTextMessage, press-to-speak
 * touches go to the voice recorder view, and big emoji clicks are ignored.
 */
package com.calrero.freebird.activity;

import android.view.MotionEvent;
import android.view.View;

import com.calrero.freebird.modle.ChatEmojicon;
import com.calrero.freebird.widget.ChatInputMenu;

class ChatInputMenuListenerImpl implements ChatInputMenu.ChatInputMenuListener {
	final ChatActivity activity;
	ChatInputMenuListenerImpl(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSendMessage(String content) {
		activity.sendTextMessage(content);
	}

	@Override
	public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
		// The recorder's boolean is passed back to the menu as the touch result. A new
		// VoiceRecordCallbackAdapter is created for each touch event.
		return activity.voiceRecorderView.onPressToSpeakBtnTouch(v, event, new VoiceRecordCallbackAdapter(this));
	}

	@Override
	public void onBigExpressionClicked(ChatEmojicon emojicon) {
	}
	
}
