/*
 * Back button handler that closes the contact choice screen through the activity's own
 * finishActivity helper.
 */
package com.calrero.freebird.activity;

import android.view.View;

class ChoiceContactBackListener implements View.OnClickListener {
   final ChoiceContactActivity activity;

   ChoiceContactBackListener(ChoiceContactActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.finishActivity(this.activity);
   }
}
