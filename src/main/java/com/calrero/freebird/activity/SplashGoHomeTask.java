/*
 * Opens the home tab screen and finishes the activity held by the AbnormityCheckCallback.
 */
package com.calrero.freebird.activity;

import android.content.Intent;

class SplashGoHomeTask implements Runnable {
  final AbnormityCheckCallback parent;

  SplashGoHomeTask(AbnormityCheckCallback callback) {
    parent = callback;
  }

  @Override
  public void run() {
    parent.activity.startActivity(parent.activity, new Intent(parent.activity, TabHomeFragmentActivity.class));
    parent.activity.finish();
  }
}
