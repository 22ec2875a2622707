/*
 * Forwards a click to the fragment's presenter as openContactType(0L), reading the presenter when
 * clicked.
 */
package com.calrero.freebird.contact;

import android.view.View;

class CompanyClickListener implements View.OnClickListener {
    final ContactListFragment fragment;

    CompanyClickListener(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.presenter.openContactType(0L);
    }
}
