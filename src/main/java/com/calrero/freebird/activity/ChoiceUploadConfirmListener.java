/*
 * Confirm button handler that calls switchTab with true on the upload screen, the counterpart of
 * the cancel listener's false.
 */
package com.calrero.freebird.activity;

import android.view.View;

class ChoiceUploadConfirmListener implements View.OnClickListener {
    final ChoiceUploadPicturesActivity activity;

    ChoiceUploadConfirmListener(ChoiceUploadPicturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.switchTab(true);
    }
}
