/*
 * EaseMob callback that keeps the ChatNotificationManager passed to its constructor; its success,
 * error and progress handlers have empty bodies.
 */
package com.calrero.freebird.util;

import com.easemob.EMCallBack;

class GroupStatusCallback implements			EMCallBack
{

	final ChatNotificationManager owner;

	GroupStatusCallback(ChatNotificationManager notificationwrap){
		super();
		owner = notificationwrap;
	}
	public void onError(int i, String s)
	{
	}

	public void onProgress(int i, String s)
	{
	}

	public void onSuccess()
	{
	}

}
