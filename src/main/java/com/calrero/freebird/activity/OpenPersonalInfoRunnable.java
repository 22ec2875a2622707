/*
 * Runnable posted by CheckEmailVerifyCallback that finishes the email check activity and then
 * starts the personal info intent from it.
 */
package com.calrero.freebird.activity;

import android.content.Intent;

class OpenPersonalInfoRunnable implements Runnable {
    final CheckEmailVerifyCallback owner;
    final Intent intent;

    OpenPersonalInfoRunnable(CheckEmailVerifyCallback owner, Intent intent) {
        this.owner = owner;
        this.intent = intent;
    }

    @Override
    public void run() {
        owner.activity.finish();
        owner.activity.startActivity(owner.activity, intent);
    }
}
