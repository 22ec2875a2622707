/*
 * Tapping a contact row passes its adapter position to the presenter's toggleCheck; the row id is
 * ignored.
 */
package com.calrero.freebird.activity;

import android.view.View;
import android.widget.AdapterView;

class ChoiceContactItemClickListener implements AdapterView.OnItemClickListener {
   final ChoiceContactActivity activity;

   ChoiceContactItemClickListener(ChoiceContactActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      this.activity.presenter.toggleCheck(position);
   }
}
