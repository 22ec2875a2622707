/*
 * Click handler for OnWorkCallback's code 0300 dialog; a btn_ok click calls handleSignAction(3)
 * directly, and any other click is ignored.
 */
package com.calrero.freebird.contact;

import android.view.View;

import com.calrero.freebird.R;
import com.calrero.freebird.widget.DialogWidget;

class OnWorkRetryListener implements DialogWidget.OnDialogClickListener {

    final OnWorkCallback callback;

    OnWorkRetryListener(OnWorkCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.btn_ok) {
            this.callback.fragment.handleSignAction(3);
        }
    }
}
