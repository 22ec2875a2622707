/*
 * Click handler for AddCompanySucessActivity that opens LoginActivity and then finishes the
 * current activity, so the back key does not return to it.
 */
package com.calrero.freebird.activity;

import android.content.Intent;
import android.view.View;

class AddCompanySuccessLoginListener implements View.OnClickListener {

    final AddCompanySucessActivity activity;

    AddCompanySuccessLoginListener(AddCompanySucessActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
