/*
 * Passes each list item click, with its adapter view, row view, position and id unchanged, to the
 * fragment's presenter through onPersonItemClick.
 */
package com.calrero.freebird.contact;

import android.view.View;

class ContactItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ContactListFragment fragment;

    ContactItemClickListener(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> adapterview, View view, int i, long l) {
        fragment.presenter.onPersonItemClick(adapterview, view, i, l);
    }
}
