/*
 * Click handler that empties the EditText given to its constructor. Any TextWatcher on that field
 * sees the cleared text as an ordinary edit.
 */
package com.calrero.freebird.activity;

import android.view.View;
import android.widget.EditText;

class ClearTextClickListener implements View.OnClickListener {

    final ContactCommonActivity activity;
    final EditText editText;

    ClearTextClickListener(ContactCommonActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(View view) {
        editText.setText("");

    }
}
