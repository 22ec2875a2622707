/*
 * Listener for the second reminder switch of DakatixingSettingActivity. It mirrors the first
 * switch's listener but uses the workOff row and KEY_SECOND_REMIND, reading the activity's fields
 * directly.
 */
package com.calrero.freebird.activity;

import android.widget.CompoundButton;

import com.calrero.freebird.util.AttendanceAlarm;
import com.calrero.freebird.util.PrefUtil;

/**
 * Saves the second reminder switch, enables or disables its time row and sets the alarms anew.
 */
class AttendanceSecondSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final DakatixingSettingActivity activity;

    AttendanceSecondSwitchListener(DakatixingSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        PrefUtil.putBoolean(PrefUtil.KEY_SECOND_REMIND, b);
        activity.setRowEnabled(activity.workOffLayout, activity.workOffText, b);
        // While attendanceDates is still null, for example before LoadAttendanceRunnable has run,
        // rescheduling is skipped; the preference and row still change.
        if (activity.attendanceDates != null) {
            AttendanceAlarm.scheduleAttendanceAlarms(activity, activity.attendanceDates);
        }
    }
}
