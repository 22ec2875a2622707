/*
 * Routes taps on the chat extend menu by item id: 1 picks an image, 2 opens the camera, and 3
 * starts LocationChatActivity for a result under request code 1. Any other id is ignored.
 */
package com.calrero.freebird.activity;

import android.content.Intent;
import android.view.View;

import com.calrero.freebird.widget.ChatExtendMenu.EaseChatExtendMenuItemClickListener;

class ChatExtendMenuListener implements EaseChatExtendMenuItemClickListener {
	final ChatActivity activity;

	ChatExtendMenuListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(int itemId, View view) {
		switch (itemId) {
		case 1: // 照片消息
			activity.pickImage();
			break;
		case 2:
			activity.startCamera();
			break;
		case 3: // 位置信息
			Intent intent = new Intent(activity, LocationChatActivity.class);
			activity.startActivityForResult(intent,
					1);
			break;
		default:
			break;
		}
	}

}
