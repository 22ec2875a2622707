/*
 * Runs on the UI thread after a group is created. It hides the dialog, sends the
 * "action_group_changed" broadcast to local receivers for that action, returns RESULT_OK and
 * closes the activity.
 */
package com.calrero.freebird.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

class CreateGroupSuccessRunnable implements Runnable {

    final CreateGroupRunnable parent;

    CreateGroupSuccessRunnable(CreateGroupRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.setDialogShowOrCancle(false);
        LocalBroadcastManager.getInstance(parent.activity).sendBroadcast(new Intent("action_group_changed"));
        // The result is set before finish() so the caller's onActivityResult receives RESULT_OK.
        parent.activity.setResult(Activity.RESULT_OK);
        parent.activity.finish();
    }
}
