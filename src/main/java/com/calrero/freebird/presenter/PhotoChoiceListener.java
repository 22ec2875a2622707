/*
 * Routes the choice made in the photo-source dialog: item 0 opens the camera and any other index
 * opens the album.
 */
package com.calrero.freebird.presenter;

import android.content.DialogInterface;

class PhotoChoiceListener implements DialogInterface.OnClickListener {
    final TravelApplyPresenter presenter;

    PhotoChoiceListener(TravelApplyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Index 0 matches the first entry, "拍照", in the item array built by showPhotoDialog.
        if (0 == which) {
            presenter.takePhoto();
        } else {
            presenter.pickFromAlbum();
        }
    }

}
