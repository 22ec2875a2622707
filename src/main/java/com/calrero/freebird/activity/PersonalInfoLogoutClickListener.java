/*
 * Sends the user from PersonalInfoActivity to LoginActivity and finishes the current screen, so
 * Back does not return to it. No session data is cleared here.
 */
package com.calrero.freebird.activity;

import android.content.Intent;
import android.view.View;

class PersonalInfoLogoutClickListener implements View.OnClickListener {

    final PersonalInfoActivity activity;

    PersonalInfoLogoutClickListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent loginIntent = new Intent(activity, LoginActivity.class);
        activity.startActivity(loginIntent);
        activity.finish();
    }
}
