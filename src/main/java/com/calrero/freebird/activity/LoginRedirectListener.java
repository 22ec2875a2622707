/*
 * Click handler that opens LoginActivity from WorkInfoActivity and finishes WorkInfoActivity, so
 * WorkInfoActivity is removed from the back stack.
 */
package com.calrero.freebird.activity;

import android.content.Intent;
import android.view.View;

class LoginRedirectListener implements View.OnClickListener {

    final WorkInfoActivity activity;

    LoginRedirectListener(WorkInfoActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
