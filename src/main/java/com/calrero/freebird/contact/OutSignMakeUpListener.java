/*
 * Click handler for OutSignCallback's make-up dialog; a btn_ok click hands sign action 11 to the
 * fragment, and other clicks do nothing.
 */
package com.calrero.freebird.contact;

import android.view.View;

import com.calrero.freebird.R;
import com.calrero.freebird.widget.DialogWidget;

class OutSignMakeUpListener implements DialogWidget.OnDialogClickListener {

    final OutSignCallback callback;

    OutSignMakeUpListener(OutSignCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.btn_ok) {
            this.callback.fragment.handleSignAction(11);
        }
    }
}
