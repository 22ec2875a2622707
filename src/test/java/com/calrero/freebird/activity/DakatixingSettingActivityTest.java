/*
 * Checks that the clock-in and clock-out reminder settings drive the alarms set for WorkOnService
 * and WorkOffService. Each test signs in first, so the home load has already set the default
 * alarms. It then opens the settings screen and compares the alarms AttendanceAlarmTest reads
 * against times it builds for the next working day.
 */
package com.calrero.freebird.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrero.freebird.AppRun;
import com.calrero.freebird.util.AttendanceAlarmTest;
import com.calrero.freebird.util.WorkOffService;
import com.calrero.freebird.util.WorkOnService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The reminder settings (me › settings › messages › 打卡提醒): a reminder switched off is no longer set
 * and stays silent at its alarm; a new offset moves the alarms.
 */
@RunWith(RobolectricTestRunner.class)
public class DakatixingSettingActivityTest {

    private static DakatixingSettingActivity openAfterHomeLoad() {
        // Signing in first lets the home load set the alarms that the tests then change.
        AppRun.signIn();
        return AppRun.open(new Intent(AppRun.app(), DakatixingSettingActivity.class));
    }

    @Test
    public void aSwitchedOffReminderIsCancelledAndStaysSilent() {
        DakatixingSettingActivity settings = openAfterHomeLoad();
        // The default clock-in reminder is set at 8:55 on the next working day.
        assertTrue(AttendanceAlarmTest.alarms(WorkOnService.class).contains(AttendanceAlarmTest.nextWorkDayAt(8, 55)));

        AppRun.tap(settings, "cb_work_on");

        // Switching off clears only the clock-in alarms; the clock-out alarm stays at 18:00.
        assertTrue(AttendanceAlarmTest.alarms(WorkOnService.class).isEmpty());
        assertTrue(AttendanceAlarmTest.alarms(WorkOffService.class).contains(AttendanceAlarmTest.nextWorkDayAt(18, 0)));
        NotificationManager notifications =
                (NotificationManager) AppRun.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // after the day's end the home load has already shown the clock-out reminder
        int shown = shadowOf(notifications).getAllNotifications().size();
        // Creating the service as its alarm would must add no notification, so the count stays
        // where the home load left it.
        Robolectric.buildService(WorkOnService.class).create();
        assertEquals(shown, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void aNewOffsetMovesTheReminder() {
        DakatixingSettingActivity settings = openAfterHomeLoad();

        AppRun.tap(settings, "work_on");
        // The offset picker is a PopupWindow, taken as the latest one the app showed.
        PopupWindow picker = shadowOf(AppRun.app()).getLatestPopupWindow();
        AppRun.tapText(picker.getContentView(), "提前十五分钟提醒");

        assertEquals("提前十五分钟提醒", AppRun.<TextView>view(settings, "tv_on").getText().toString());
        // Fifteen minutes early moves the alarm from 8:55 to 8:45, and the old time is no longer
        // set.
        assertTrue(AttendanceAlarmTest.alarms(WorkOnService.class).contains(AttendanceAlarmTest.nextWorkDayAt(8, 45)));
        assertFalse(AttendanceAlarmTest.alarms(WorkOnService.class).contains(AttendanceAlarmTest.nextWorkDayAt(8, 55)));
    }
}
