/*
 * Click handler for the code 0303 dialog from AbnormalSignInCallback; a btn_ok click calls
 * handleSignAction(9) directly, bypassing the checkGpsThenSign path that the 0302 dialog uses, and
 * every other click does nothing.
 */
package com.calrero.freebird.contact;

import android.view.View;

import com.calrero.freebird.R;
import com.calrero.freebird.widget.DialogWidget;

class AbnormalSignInRetryListener implements DialogWidget.OnDialogClickListener {

    final AbnormalSignInCallback callback;

    AbnormalSignInRetryListener(AbnormalSignInCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.btn_cancel) {

        }
        else if(view.getId() == R.id.btn_ok) {
            this.callback.fragment.handleSignAction(9);
        }
    }
}
