/*
 * Creates a private group from the name field and the "newmembers" extra. It reports the outcome
 * by posting a success or failure runnable to the activity's UI thread, which is where both
 * runnables touch the views.
 */
package com.calrero.freebird.activity;

import android.content.Intent;

import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;

class CreateGroupRunnable implements Runnable {

    final CreateGroupNameActivity activity;
    final Intent intent;

    CreateGroupRunnable(CreateGroupNameActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        // The name is trimmed, so "  Team  " becomes "Team". members is null if the intent has no
        // "newmembers" extra.
        String st6 = activity.nameEdit.getText().toString().trim();
        String members[] = intent.getStringArrayExtra("newmembers");
        try {
            EMGroupManager.getInstance().createPrivateGroup(st6, "", members, true, 1000);
            activity.runOnUiThread(new CreateGroupSuccessRunnable(this));
        } catch (EaseMobException e) {
            // Only EaseMobException is caught here; any other exception skips both result
            // runnables.
            activity.runOnUiThread(new CreateGroupFailRunnable(this));
        }
    }
}
