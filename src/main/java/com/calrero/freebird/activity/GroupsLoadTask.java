/*
 * Fetches the chat group list from the server on whatever thread runs it, then posts
 * GroupsLoadDoneTask back to the UI thread.
 */
package com.calrero.freebird.activity;

import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;

class GroupsLoadTask implements Runnable {
  final LPStarterActivity activity;

  GroupsLoadTask(LPStarterActivity parent) {
    activity = parent;
  }

  @Override
  public void run() {
    try {
      EMGroupManager.getInstance().getGroupsFromServer();
    } catch (EaseMobException eme) {
      eme.printStackTrace();
    } finally {
      // This sits in finally, so navigation goes on even when the fetch throws; the error is only
      // printed.
      activity.runOnUiThread(new GroupsLoadDoneTask(this));
    }
  }
}
