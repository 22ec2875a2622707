/*
 * Cancel button handler that calls switchTab with false on the upload screen;
 * ChoiceUploadConfirmListener passes true.
 */
package com.calrero.freebird.activity;

import android.view.View;

class ChoiceUploadCancelListener implements View.OnClickListener {
   final ChoiceUploadPicturesActivity activity;

   ChoiceUploadCancelListener(ChoiceUploadPicturesActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.switchTab(false);
   }
}
