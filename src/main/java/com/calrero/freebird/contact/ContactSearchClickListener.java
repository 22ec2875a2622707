/*
 * Holds the ContactListFragment it was built with and ignores which view was clicked, so one
 * instance can serve several views.
 */
package com.calrero.freebird.contact;

import android.view.View;

/**
 * Opens the common contacts screen through the fragment's presenter.
 */
class ContactSearchClickListener implements View.OnClickListener {
    final ContactListFragment fragment;

    ContactSearchClickListener(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // presenter is set in initUI before this listener can fire.
        fragment.presenter.openCommonContacts();
    }
}
