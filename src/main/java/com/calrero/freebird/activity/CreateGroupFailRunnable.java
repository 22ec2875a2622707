/*
 * Posted to the UI thread when group creation throws. It dismisses the progress dialog and shows a
 * long failure toast on the parent's activity.
 */
package com.calrero.freebird.activity;

import android.widget.Toast;

class CreateGroupFailRunnable implements Runnable {

    final CreateGroupRunnable parent;

    CreateGroupFailRunnable(CreateGroupRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.setDialogShowOrCancle(false);
        Toast.makeText(parent.activity, "创建群组失败", Toast.LENGTH_LONG).show();
    }
}
