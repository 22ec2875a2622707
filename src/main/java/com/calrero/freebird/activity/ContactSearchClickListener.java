package com.calrero.freebird.activity;

import android.view.View;

/**
 * Passes search clicks on to the presenter.
 */
class ContactSearchClickListener implements View.OnClickListener {

    final ContactCommonActivity activity;

    ContactSearchClickListener(ContactCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.presenter.openCommonContacts();
    }
}
