/*
 * Opens LoginActivity and finishes CompanyCodeActivity, so pressing back from the login screen
 * does not return to this screen.
 */
package com.calrero.freebird.activity;

import android.content.Intent;
import android.view.View;

class LoginRedirectClickListener implements View.OnClickListener {

    final CompanyCodeActivity activity;

    LoginRedirectClickListener(CompanyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
