/*
 * Closes ShowImageActivity by calling finish() on it when the attached view is clicked.
 */
package com.calrero.freebird.activity;

import android.view.View;

class ShowImageCloseListener implements View.OnClickListener {
    final ShowImageActivity activity;

    ShowImageCloseListener(ShowImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
