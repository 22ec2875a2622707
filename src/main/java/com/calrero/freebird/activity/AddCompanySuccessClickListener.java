/*
 * Handles the click on the add-company success screen. Staff users are sent to
 * PersonMsgCheckedActivity with the default company id as the compId extra. All other users have
 * that id saved through the activity's presenter instead.
 */
package com.calrero.freebird.activity;

import android.content.Intent;
import android.view.View;

class AddCompanySuccessClickListener implements View.OnClickListener {
    final AddCompanySucessActivity activity;

    AddCompanySuccessClickListener(AddCompanySucessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.isStaff) {
            activity.intent = new Intent(activity, PersonMsgCheckedActivity.class);
            activity.intent.putExtra("compId", activity.defaultCompId);
            activity.startActivity(activity, activity.intent);
        } else {
            activity.presenter.saveCompCode(activity.defaultCompId);
        }
    }
}
