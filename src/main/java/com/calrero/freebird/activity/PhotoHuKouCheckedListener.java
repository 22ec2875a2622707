/*
 * Switches PhotoHuKouActivity between two modes from one checkbox. Checked disables and greys the
 * camera and gallery buttons, drops both photo paths, resets the preview image, stores jitihukou
 * as true and refreshes the submit state. Unchecked re-enables the buttons, restores their icons
 * and the submit background, and stores jitihukou as false.
 */
package com.calrero.freebird.activity;

import android.widget.CompoundButton;

import com.calrero.freebird.R;
import com.calrero.freebird.util.PrefUtil;

class PhotoHuKouCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final PhotoHuKouActivity activity;

    PhotoHuKouCheckedListener(PhotoHuKouActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {

        if (isChecked) {
            activity.galleryButton.setEnabled(false);
            activity.galleryButton.setFocusable(false);
            activity.cameraButton.setEnabled(false);
            activity.cameraButton.setFocusable(false);
            // The paths are cleared before hukou_card_path is written below, so the stored
            // preference becomes null rather than keeping an old path.
            activity.photoPath = null;
            activity.hukouPath = null;
            activity.photoView.setImageResource(R.drawable.idcard_photo);
            activity.pictureHint.setTextColor(activity.getResources().getColor(R.color.edit_text_color_hint));
            activity.cameraButton.setBackgroundResource(R.drawable.camera_no);
            activity.galleryButton.setBackgroundResource(R.drawable.photo_no);
            PrefUtil.putBoolean("jitihukou", true);
            PrefUtil.putString("hukou_card_path", activity.hukouPath);
            activity.refreshSubmitState(isChecked);
        } else {
            activity.galleryButton.setEnabled(true);
            activity.galleryButton.setFocusable(true);
            activity.cameraButton.setEnabled(true);
            activity.cameraButton.setFocusable(true);
            activity.pictureHint.setTextColor(activity.getResources().getColor(R.color.black));
            activity.cameraButton.setBackgroundResource(R.drawable.camera_photo);
            activity.galleryButton.setBackgroundResource(R.drawable.tuku);
            // This branch leaves photoPath, hukouPath and the preview untouched, so an image
            // chosen earlier remains in place.
            activity.submitButton.setBackgroundResource(R.drawable.black_btn_selector);
            PrefUtil.putBoolean("jitihukou", false);
            activity.refreshSubmitState(isChecked);
        }
    }
}
