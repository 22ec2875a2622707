/*
 * Runnable that opens DisposeSheBaoActivity with the given id as the id extra, then closes the web
 * view activity through its finishActivity helper.
 */
package com.calrero.freebird.activity;

import android.content.Intent;

class CommonWebViewOpenSheBaoRunnable implements Runnable {
   final CommonWebViewActivity activity;
   final String id;

   CommonWebViewOpenSheBaoRunnable(CommonWebViewActivity activity,String id) {
      this.activity = activity;
      this.id = id;
   }

   @Override
   public void run() {
      Intent intent = new Intent(this.activity, DisposeSheBaoActivity.class);
	  intent.putExtra("id", id);
	  this.activity.startActivity(this.activity, intent);
      this.activity.finishActivity(this.activity);
   }
}
