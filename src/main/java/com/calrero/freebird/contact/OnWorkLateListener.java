/*
 * Click handler for OnWorkCallback's code 0301 dialog. btn_cancel re-signs with code 1 through
 * checkGpsThenSign, and btn_ok calls handleSignAction(2), the action code 0305 triggers directly.
 * btn_ok_2 or any other id does nothing.
 */
package com.calrero.freebird.contact;

import android.view.View;

import com.calrero.freebird.R;
import com.calrero.freebird.widget.DialogWidget;

class OnWorkLateListener implements DialogWidget.OnDialogClickListener {

    final OnWorkCallback callback;

    OnWorkLateListener(OnWorkCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.btn_cancel) {
            this.callback.fragment.checkGpsThenSign(1);
        }
        else if (view.getId() == R.id.btn_ok_2) {
            ;
        }
        else if(view.getId() == R.id.btn_ok) {
            this.callback.fragment.handleSignAction(2);
        }
    }
}
