/*
 * Click handler for WorkTimeCallback's code 0302 dialog; a btn_ok click re-signs with code 10
 * through the fragment's checkGpsThenSign, and other clicks are ignored.
 */
package com.calrero.freebird.contact;

import android.view.View;

import com.calrero.freebird.R;
import com.calrero.freebird.widget.DialogWidget;

class WorkTimeConfirmListener implements DialogWidget.OnDialogClickListener {

    final WorkTimeCallback callback;

    WorkTimeConfirmListener(WorkTimeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.btn_ok) {
            this.callback.fragment.checkGpsThenSign(10);
        }
    }
}
