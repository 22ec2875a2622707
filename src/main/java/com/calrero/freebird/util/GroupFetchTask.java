/*
 * Runnable that asks the EaseMob group manager to fetch the groups from the server, and prints the
 * stack trace if that call throws EaseMobException.
 */
package com.calrero.freebird.util;

import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;

class GroupFetchTask implements			Runnable
{

	final ChatNotificationManager	owner;

	public void run()
	{
		try
		{
			EMGroupManager.getInstance().getGroupsFromServer();
		}
		catch (EaseMobException e)
		{
			e.printStackTrace();
		}
	}

	GroupFetchTask(
	        ChatNotificationManager notificationwrap)
	{
		super();
		owner = notificationwrap;
	}
}
