/*
 * Dialog click handler for showPhotoPicker's list: item 0 opens the camera through takePhoto, and
 * any other item opens the album through pickFromAlbum.
 */
package com.calrero.freebird.presenter;

import android.content.DialogInterface;

class PhotoSourceListener implements android.content.DialogInterface.OnClickListener {
    final LeaveApplyPresenter presenter;

    PhotoSourceListener(LeaveApplyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            presenter.takePhoto();
        } else {
            presenter.pickFromAlbum();
        }
    }
}
