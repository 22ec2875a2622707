/*
 * Saves the fourth reminder switch's state under KEY_FOURTH_REMIND. Unlike the first two switches,
 * it neither toggles a row nor reschedules alarms.
 */
package com.calrero.freebird.activity;

import android.widget.CompoundButton;

import com.calrero.freebird.util.PrefUtil;

class AttendanceFourthSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final DakatixingSettingActivity activity;

    AttendanceFourthSwitchListener(DakatixingSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        PrefUtil.putBoolean(PrefUtil.KEY_FOURTH_REMIND, b);
    }
}
