/*
 * Restyles the activity's submit button as an active red, clickable and focusable control, then
 * opens AccountRemoveActivity from the owning AccountChangeActivity whenever the listener's view
 * is clicked.
 */
package com.calrero.freebird.activity;

import android.content.Intent;
import android.view.View;

import com.calrero.freebird.R;

/**
 * Remove account button click listener.
 */
class AccountChangeClickListener implements View.OnClickListener {

    final AccountChangeActivity activity;

    AccountChangeClickListener(AccountChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The button is restyled before navigation starts, so it already looks enabled when the
        // user comes back.
        activity.submitButton.setBackgroundResource(R.drawable.red_btn_selector);
        activity.submitButton.setTextColor(activity.getResources().getColor(R.color.white));
        activity.submitButton.setClickable(true);
        activity.submitButton.setFocusable(true);
        Intent intent = new Intent(activity, AccountRemoveActivity.class);
        activity.startActivity(activity, intent);
    }
}
