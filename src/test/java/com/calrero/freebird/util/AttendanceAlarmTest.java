/*
 * Checks the clock-in and clock-out reminder alarms by reading the AlarmManager shadow's scheduled
 * alarms and filtering them by the service each PendingIntent targets. nextWorkDayAt turns a clock
 * time into the epoch millis expected on the next weekday, so the home-load test can compare exact
 * trigger times. The other tests call AttendanceAlarm.scheduleAttendanceAlarms directly with one
 * parsed day, and create WorkOnService to check the notification it posts.
 */
package com.calrero.freebird.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.calrero.freebird.AppRun;
import com.calrero.freebird.activity.TabHomeFragmentActivity;
import com.calrero.freebird.request.result.FutureAttendanceDateResult.FutureAttendanceDate;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * The clock-in reminders: each home load sets an alarm before the start and at the end of the coming
 * work days, and at the alarm the service shows the reminder that opens home.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendanceAlarmTest {

    /** The trigger times of the alarms set for that service. */
    public static List<Long> alarms(Class<?> service) {
        // Only alarms whose saved intent names the given service class are kept, so work-on and
        // work-off alarms are counted apart.
        AlarmManager alarmManager = (AlarmManager) AppRun.app().getSystemService(Context.ALARM_SERVICE);
        List<Long> times = new ArrayList<Long>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
            if (service.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                times.add(alarm.triggerAtTime);
            }
        }
        return times;
    }

    /** That time on the first work day after today. */
    public static long nextWorkDayAt(int hour, int minute) {
        // Starts from tomorrow and skips Saturday and Sunday only; for example on a Friday this
        // gives Monday.
        LocalDate day = LocalDate.now().plusDays(1);
        while (day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY) {
            day = day.plusDays(1);
        }
        // Converted in the system zone to epoch millis, the same unit as the alarms'
        // triggerAtTime.
        return day.atTime(LocalTime.of(hour, minute)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    @Test
    public void homeLoadSetsRemindersFiveMinutesBeforeWorkAndAtItsEnd() {
        AppRun.signIn();

        // 8:55 and 18:00 are the times expected from the signed-in user's schedule on the next
        // weekday.
        assertTrue(alarms(WorkOnService.class).contains(nextWorkDayAt(8, 55)));
        assertTrue(alarms(WorkOffService.class).contains(nextWorkDayAt(18, 0)));
    }

    @Test
    public void aClockOutReminderOffsetPastTheEndIsStillSetWhenTheEndHasJustPassed() {
        PrefUtil.putInt(PrefUtil.workOffOffset, 2);
        // The end is two minutes ago with seconds and nanos zeroed, so it matches the minute
        // precision of offTime.
        LocalDateTime end = LocalDateTime.now().minusMinutes(2).withSecond(0).withNano(0);
        // Only attendanceDate as yyyyMMdd and offTime as HH:mm are set, so only a clock-out alarm
        // can follow from this day.
        FutureAttendanceDate day = new Gson().fromJson("{\"attendanceDate\":\""
                + end.format(DateTimeFormatter.ofPattern("yyyyMMdd")) + "\",\"offTime\":\""
                + end.format(DateTimeFormatter.ofPattern("HH:mm")) + "\"}", FutureAttendanceDate.class);

        AttendanceAlarm.scheduleAttendanceAlarms(AppRun.app(), List.of(day));

        // Exactly one work-off alarm is expected, ten minutes after the end, which is eight
        // minutes from now even though the end has passed.
        assertEquals(List.of(end.plusMinutes(10).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()),
                alarms(WorkOffService.class));
    }

    @Test
    public void atTheAlarmTheReminderShowsAndOpensHome() {
        // Creating the service directly does what the alarm would trigger, and its creation posts
        // the reminder.
        Robolectric.buildService(WorkOnService.class).create();

        NotificationManager notifications =
                (NotificationManager) AppRun.app().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals(TabHomeFragmentActivity.class.getName(),
                shadowOf(shown.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
