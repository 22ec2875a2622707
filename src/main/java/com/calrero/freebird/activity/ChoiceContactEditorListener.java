/*
 * Runs a contact search with the search box text when the keyboard search action fires or an enter
 * key event arrives; returning true consumes the event, while other actions stay unhandled.
 */
package com.calrero.freebird.activity;

import android.view.KeyEvent;
import android.widget.TextView;

class ChoiceContactEditorListener implements TextView.OnEditorActionListener {
   final ChoiceContactActivity activity;

   ChoiceContactEditorListener(ChoiceContactActivity activity) {
      this.activity = activity;
   }

   @Override
   public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
      boolean handled = false;
      // 3 = search action, 66 = enter key
      if(actionId == 3 || event != null && event.getKeyCode() == 66) {
         this.activity.presenter.search(this.activity.searchEdit.getText().toString());
         handled = true;
      }

      return handled;
   }
}
