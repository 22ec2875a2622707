/*
 * Runnable that opens the home tab activity with the given data string as the data extra, then
 * finishes the web view activity through its finishActivity helper.
 */
package com.calrero.freebird.activity;

import android.content.Intent;

class CommonWebViewOpenHomeRunnable implements Runnable {
   final CommonWebViewActivity activity;
	final String data;

   CommonWebViewOpenHomeRunnable(CommonWebViewActivity activity,String data) {
      this.activity = activity;
      this.data = data;
   }

   @Override
   public void run() {
      Intent intent = new Intent(this.activity, TabHomeFragmentActivity.class);
	  intent.putExtra("data", data);
	  this.activity.startActivity(this.activity, intent);
      this.activity.finishActivity(this.activity);
   }
}
