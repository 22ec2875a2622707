/*
 * Despite its name, this click handler confirms the selection, passing the activity's newGroup and
 * groupName values to the presenter.
 */
package com.calrero.freebird.activity;

import android.view.View;

class ChoiceContactSearchListener implements View.OnClickListener {
   final ChoiceContactActivity activity;

   ChoiceContactSearchListener(ChoiceContactActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.presenter.confirmSelection(this.activity.newGroup, this.activity.groupName);
   }
}
