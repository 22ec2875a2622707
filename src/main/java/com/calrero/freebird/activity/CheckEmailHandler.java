/*
 * Handler on the email check screen: each message with what 1 sends the email code request with
 * the activity's client, url and email, and any other message is ignored.
 */
package com.calrero.freebird.activity;

import android.os.Handler;
import android.os.Message;

import com.calrero.freebird.request.FreebirdRequests;

class CheckEmailHandler extends Handler {
   final CheckEmailActivity activity;

   CheckEmailHandler(CheckEmailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message msg) {
      if(msg.what == 1) {
         FreebirdRequests.sendEmailCode(this.activity.client, this.activity.url, this.activity.email);
      }

   }
}
