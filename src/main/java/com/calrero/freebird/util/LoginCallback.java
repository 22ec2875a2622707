/*
 * Chat-login callback: on success it loads groups and conversations and registers the manager's
 * listeners, while errors are only logged and progress is ignored.
 */
package com.calrero.freebird.util;

import android.util.Log;

import com.easemob.EMCallBack;

class LoginCallback implements EMCallBack
{
	final ChatNotificationManager owner;

	LoginCallback(ChatNotificationManager owner)
	{
		this.owner = owner;
	}

	@Override
	public void onSuccess()
	{
		// 加载所有本地群和会话
		owner.loadGroupsAndConversations();
		// 处理好友和群组
		owner.registerListeners();
	}

	@Override
	public void onProgress(int progress, String status)
	{

	}

	@Override
	public void onError(int code, String message)
	{
		Log.e("LoginActivity", "code=" + code + "message=" + message);
	}
}
