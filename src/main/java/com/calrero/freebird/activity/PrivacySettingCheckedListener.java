/*
 * Mirrors the privacy toggle into PrefUtil.PRIVACY_KEY, storing the checked state as the boolean.
 * It then calls the activity's onToggleClicked, so the activity reacts only after the preference
 * is updated.
 */
package com.calrero.freebird.activity;

import android.widget.CompoundButton;

import com.calrero.freebird.util.PrefUtil;

class PrivacySettingCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final PrivacySettingActivity activity;

    PrivacySettingCheckedListener(PrivacySettingActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        if (isChecked) {
            PrefUtil.putBoolean(PrefUtil.PRIVACY_KEY, true);
        } else {
            PrefUtil.putBoolean(PrefUtil.PRIVACY_KEY, false);
        }
        activity.onToggleClicked();
    }
}
