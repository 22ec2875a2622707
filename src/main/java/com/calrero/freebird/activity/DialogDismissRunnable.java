/*
 * Dismisses the dialog, then opens WuXianYiJinActivity through the host callback's activity. The
 * dialog is closed before the new screen starts.
 */
package com.calrero.freebird.activity;

import android.app.Dialog;
import android.content.Intent;

class DialogDismissRunnable implements Runnable {

    final CommonWebViewSubmitCallback host;
    final Dialog dialog;

    DialogDismissRunnable(CommonWebViewSubmitCallback host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
        host.activity.startActivity(host.activity, new Intent(host.activity, WuXianYiJinActivity.class));
    }
}
