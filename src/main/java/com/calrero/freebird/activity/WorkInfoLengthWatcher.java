/*
 * Text watcher that re-checks WorkInfoActivity's next button on every change and limits the
 * ID-card field to 18 characters.
 */
package com.calrero.freebird.activity;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

class WorkInfoLengthWatcher implements TextWatcher {

    final WorkInfoActivity activity;

    WorkInfoLengthWatcher(WorkInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

        activity.refreshNextButton();
        // The length is read from idcardEdit rather than from s, so the cap applies to that field
        // whichever view fired the change.
        Editable editable = this.activity.idcardEdit.getText();
        int len = editable.length();
        //超过18位时截断
        if (len > 18) {
            int selEndIndex = Selection.getSelectionEnd(editable);
            String str = editable.toString();
            String newStr = str.substring(0, 18);
            // If this watcher is on idcardEdit, setText calls it again. The second pass sees 18
            // characters and only refreshes the button.
            this.activity.idcardEdit.setText(newStr);
            editable = this.activity.idcardEdit.getText();

            int newLen = editable.length();

            if (selEndIndex > newLen) {
                selEndIndex = editable.length();
            }
            Selection.setSelection(editable, selEndIndex);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
