/*
 * Recorder callback that takes a finished recording's file path and length and passes them to
 * sendVoiceMessage on the activity reached through ChatInputMenuListenerImpl.
 */
package com.calrero.freebird.activity;

import com.calrero.freebird.widget.ChatVoiceRecorderView.ChatVoiceRecorderCallback;

/**
 * 
 * 语音录入成功
 *
 */
class VoiceRecordCallbackAdapter implements
		ChatVoiceRecorderCallback {
	final ChatInputMenuListenerImpl listener;

	VoiceRecordCallbackAdapter(ChatInputMenuListenerImpl listener) {
		this.listener = listener;
	}

	@Override
	public void onVoiceRecordComplete(String voiceFilePath,
			int voiceTimeLength) {
		listener.activity.sendVoiceMessage(voiceFilePath, voiceTimeLength);
	}
}
