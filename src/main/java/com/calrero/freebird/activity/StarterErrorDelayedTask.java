/*
 * After a failed start-up request, carries on by loading chat groups.
 */
package com.calrero.freebird.activity;

class StarterErrorDelayedTask implements Runnable {
  final StarterRequestCallback callback;

  StarterErrorDelayedTask(StarterRequestCallback parent) {
    callback = parent;
  }

  @Override
  public void run() {
    
    callback.activity.loadChatGroups();
  }
}
