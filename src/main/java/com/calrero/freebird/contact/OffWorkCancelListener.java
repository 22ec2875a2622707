/*
 * Click handler for OffWorkCallback's code 0301 dialog, where both buttons act: btn_cancel
 * re-signs with code 4 through checkGpsThenSign, and btn_ok calls handleSignAction(5), the same
 * action that code 0305 triggers without a dialog.
 */
package com.calrero.freebird.contact;

import android.view.View;

import com.calrero.freebird.R;
import com.calrero.freebird.widget.DialogWidget;

class OffWorkCancelListener implements DialogWidget.OnDialogClickListener {

    final OffWorkCallback callback;

    OffWorkCancelListener(OffWorkCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.btn_cancel) {
            this.callback.fragment.checkGpsThenSign(4);
        }
        else if(view.getId() == R.id.btn_ok) {
            this.callback.fragment.handleSignAction(5);
        }
    }
}
