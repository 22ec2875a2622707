/*
 * Reads the cached "attendance" list into the activity's attendanceDates through an unchecked raw
 * cast. While that field is null, the first and second switch listeners skip rescheduling alarms.
 */
package com.calrero.freebird.activity;

import com.calrero.freebird.util.CacheManager;

import java.util.List;

class LoadAttendanceRunnable implements Runnable {
    final DakatixingSettingActivity activity;

    LoadAttendanceRunnable(DakatixingSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.attendanceDates = (List) CacheManager.getInstance().get("attendance");
    }
}
