/*
 * Text watcher that asks WorkInfoActivity to refresh its next button after every text change. The
 * before and after hooks are empty, and the changed text itself is not read.
 */
package com.calrero.freebird.activity;

import android.text.Editable;
import android.text.TextWatcher;

class WorkInfoWatcher implements TextWatcher {

    final WorkInfoActivity activity;

    WorkInfoWatcher(WorkInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        activity.refreshNextButton();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }


}
