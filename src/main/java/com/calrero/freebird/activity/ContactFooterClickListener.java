/*
 * Click handler that asks the presenter to open the new-group choice. It keeps no state apart from
 * the activity reference.
 */
package com.calrero.freebird.activity;

import android.view.View;

class ContactFooterClickListener implements View.OnClickListener {

    final ContactCommonActivity activity;

    ContactFooterClickListener(ContactCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.presenter.openNewGroupChoice();
    }
}
