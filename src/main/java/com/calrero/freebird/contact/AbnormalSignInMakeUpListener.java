/*
 * Click handler for AbnormalSignInCallback's make-up dialog; only a btn_ok click acts, passing
 * sign action 11 straight to the fragment's handleSignAction.
 */
package com.calrero.freebird.contact;

import android.view.View;

import com.calrero.freebird.R;
import com.calrero.freebird.widget.DialogWidget;

class AbnormalSignInMakeUpListener implements DialogWidget.OnDialogClickListener {

    final AbnormalSignInCallback callback;

    AbnormalSignInMakeUpListener(AbnormalSignInCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.btn_ok) {
            this.callback.fragment.handleSignAction(11);
        }
    }
}
