/*
 * Click handler for the code 0302 dialog that AbnormalSignInCallback opens; a btn_ok click
 * re-signs with code 7 through the fragment's checkGpsThenSign, and any other click is ignored.
 */
package com.calrero.freebird.contact;

import android.view.View;

import com.calrero.freebird.R;
import com.calrero.freebird.widget.DialogWidget;

class AbnormalSignInConfirmListener implements DialogWidget.OnDialogClickListener {

    final AbnormalSignInCallback callback;

    AbnormalSignInConfirmListener(AbnormalSignInCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.btn_ok) {
            this.callback.fragment.checkGpsThenSign(7);
        }
    }
}
