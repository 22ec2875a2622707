package com.calrero.freebird.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Routes item clicks by contact type.
 */
class ContactItemClickListener implements AdapterView.OnItemClickListener {

    final ContactCommonActivity activity;

    ContactItemClickListener(ContactCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> view, View listItem, int position, long id) {
        // Type 2 uses checkable selection; every other type uses a plain item click.
        if (activity.contactType == 2) {
            activity.presenter.onCheckItemClick(view, listItem, position, id);
        } else {
            activity.presenter.onItemClick(view, listItem, position, id);
        }

    }
}
