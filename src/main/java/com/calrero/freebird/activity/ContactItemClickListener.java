/*
 * Routes taps on the contact list to the presenter. It chooses group or person handling from the
 * activity's contactType and passes all four AdapterView arguments through unchanged.
 */
package com.calrero.freebird.activity;

import android.view.View;
import android.widget.AdapterView;

class ContactItemClickListener implements AdapterView.OnItemClickListener {

    final ContactCommonActivity activity;

    ContactItemClickListener(ContactCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> view, View listItem, int position, long id) {
        // Type 2 lists group chats; every other type lists people.
        if (activity.contactType == 2) {
            // contactType is read on every tap, so a change to it on the activity takes effect
            // without replacing this listener.
            activity.presenter.onGroupItemClick(view, listItem, position, id);
        } else {
            activity.presenter.onPersonItemClick(view, listItem, position, id);
        }

    }
}
