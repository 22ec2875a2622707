/*
 * Click handler that resubmits the category through the activity's submitCategory, despite being
 * named as a refresh listener.
 */
package com.calrero.freebird.activity;

import android.view.View;

class ChoiceUploadRefreshListener implements View.OnClickListener {
    final ChoiceUploadPicturesActivity activity;

    ChoiceUploadRefreshListener(ChoiceUploadPicturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.submitCategory();
    }
}
