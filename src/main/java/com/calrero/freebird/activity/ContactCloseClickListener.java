/*
 * Close handler that hides the keyboard, finishes the contact screen and then applies the
 * slide-in-left transition.
 */
package com.calrero.freebird.activity;

import android.view.View;

import com.calrero.freebird.util.ActivityTransition;
import com.calrero.freebird.util.AppUtil;

class ContactCloseClickListener implements View.OnClickListener {

    final ContactCommonActivity activity;

    ContactCloseClickListener(ContactCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden first, while this activity's window is still in front.
        AppUtil.hideKeyboard(activity);
        activity.finish();
        ActivityTransition.slideInLeft(activity);
    }
}
