/*
 * Forwards a click to the fragment's presenter as openContactType(1L), reading the presenter when
 * clicked.
 */
package com.calrero.freebird.contact;

import android.view.View;

class GroupClickListener implements View.OnClickListener {
    final ContactListFragment fragment;

    GroupClickListener(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.presenter.openContactType(1L);
    }
}
