/*
 * Acts on the avatar source dialog of PersonalInfoActivity. Item 0 opens the camera and stores the
 * returned photo Uri on the activity, and any other item opens the gallery.
 */
package com.calrero.freebird.activity;

import android.content.DialogInterface;

import com.calrero.freebird.util.ImageUtils;

class PersonalInfoAvatarDialogListener implements DialogInterface.OnClickListener
{
    final PersonalInfoActivity activity;

    PersonalInfoAvatarDialogListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(which == 0) {
            activity.photoUri = ImageUtils.openCamera(activity);
        } else {
            ImageUtils.openGallery(activity);
        }
    }
}
