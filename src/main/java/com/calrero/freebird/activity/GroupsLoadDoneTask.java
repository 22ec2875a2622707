/*
 * Posted to the UI thread once the group fetch ends, it tells the starter activity to move on.
 */
package com.calrero.freebird.activity;

class GroupsLoadDoneTask implements Runnable {
  final GroupsLoadTask task;

  GroupsLoadDoneTask(GroupsLoadTask parent) {
    task = parent;
  }

  @Override
  public void run() {

    task.activity.navigateNext();
  }
}
