/*
 * TextWatcher bound to WriteInformationActivity. Its three callbacks take no action on text
 * changes and do not read the text or the activity.
 */
package com.calrero.freebird.activity;

import android.text.Editable;
import android.text.TextWatcher;

class WriteInformationWatcher implements TextWatcher {

    final WriteInformationActivity activity;

    WriteInformationWatcher(WriteInformationActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
