/*
 * On submit, sends an email for the default company id through the presenter when the activity has
 * an email, and otherwise saves the default company code directly.
 */
package com.calrero.freebird.activity;

import android.view.View;

class CheckSucceedSubmitListener implements View.OnClickListener {
   final CheckSucceedActivity activity;

   CheckSucceedSubmitListener(CheckSucceedActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      if(this.activity.hasEmail) {
         this.activity.presenter.sendEmail(this.activity.defaultCompId, this.activity.email);
      } else {
         this.activity.presenter.saveCompCode(this.activity.defaultCompId);
      }

   }
}
