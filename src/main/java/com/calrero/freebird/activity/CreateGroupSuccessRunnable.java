package com.calrero.freebird.activity;

import android.app.Activity;

/**
 * Hides the dialog and finishes with RESULT_OK.
 */
class CreateGroupSuccessRunnable implements Runnable {

    final CreateGroupRunnable parent;

    CreateGroupSuccessRunnable(CreateGroupRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.setDialogShowOrCancle(false);
        // Set the result before finish so the caller receives it.
        parent.activity.setResult(Activity.RESULT_OK);
        parent.activity.finish();
    }
}
