/*
 * Schedules clock-in and clock-out reminders from a list of future attendance dates.
 * scheduleAttendanceAlarms first cancels both kinds of alarm. It then passes each entry's date
 * plus time to the clock-in or clock-out scheduler. That scheduler either sets an RTC_WAKEUP alarm
 * through setAlarm or, if the reminder time has passed, shows a notification at once. Alarms
 * target WorkOnService or WorkOffService through PendingIntents keyed by the entry's list index,
 * and cancelAlarms rebuilds matching intents to remove them.
 */
package com.calrero.freebird.util;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.calrero.freebird.request.result.FutureAttendanceDateResult.FutureAttendanceDate;
import com.calrero.swift.util.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AttendanceAlarm {

    /**
     * Scans at most 50 running services and returns true on the first whose class name contains
     * serviceName; this is a substring match, so a partial name also matches.
     */
    public static boolean isServiceRunning(Context context, String serviceName) {
        boolean isServiceRunning = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(50);
        if (services == null || services.size() < 1) {
            return false;
        }
        for (int i = 0; i < services.size(); i++) {
            if (services.get(i).service.getClassName().contains(serviceName) == true) {
                isServiceRunning = true;
                return isServiceRunning;
            }
        }
        return isServiceRunning;
    }

    /**
     * 首先取消 当前所有的alarm, 所有上班打卡, 下班打卡 都取消 然后再次进行设置, 上班打卡, 下班打卡
     */
    public static void scheduleAttendanceAlarms(Context context, List<FutureAttendanceDate> fads) {
        // Cancelling happens before the early returns, so an empty list or disabled reminders
        // still clears alarms set earlier.
        cancelAlarms(context, true); // 取消上班打卡提醒
        cancelAlarms(context, false); // 取消下班打卡提醒
        if (fads == null || fads.size() < 1) {
            return;
        }
        // 上班打卡, 下班打卡都关闭
        if (!PrefUtil.getBoolean(PrefUtil.workOnRemind, true) && !PrefUtil.getBoolean(PrefUtil.workOffRemind, true)) {
            return;
        }
        // 设置上班打卡, 下班打卡
        for (int i = 0; i < fads.size(); i++) {
            if (fads.get(i) != null) {
                if (PrefUtil.getBoolean(PrefUtil.workOnRemind, true) && !StringUtil.isEmpty(fads.get(i).getOnTime())) {
                    // The list index becomes the request code, giving each day its own
                    // PendingIntent; clock-in and clock-out can share codes because their intents
                    // differ in component and action.
                    scheduleClockInAlarm(context, fads.get(i).getAttendanceDate() + fads.get(i).getOnTime(), i);
                }
                if (PrefUtil.getBoolean(PrefUtil.workOffRemind, true) && !StringUtil.isEmpty(fads.get(i).getOffTime())) {
                    scheduleClockOutAlarm(context, fads.get(i).getAttendanceDate() + fads.get(i).getOffTime(), i);
                }
            }
        }
    }

    /**
     * @param dateTime 日期 + 上班时间, 格式 yyyyMMddHH:mm
     */
    private static void scheduleClockInAlarm(Context context, String dateTime, int requestCode) {
        if (StringUtil.isEmpty(dateTime)) {
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHH:mm:ss");
        try {
            // The input is yyyyMMdd followed by HH:mm, so ":00" is appended to fit the
            // seconds-bearing pattern.
            Date date = format.parse(dateTime + ":00");
            long onWorkTime = date.getTime();
            // workOnOffset counts 5-minute steps before the start time; the default 1 gives 300000
            // ms, so a 09:00 start rings at 08:55.
            long alarmTime = date.getTime() - PrefUtil.getInt(PrefUtil.workOnOffset, 1) * 5 * 60 * 1000;
            long nowTime = System.currentTimeMillis();
            // A future reminder time is scheduled; a current time between reminder and start
            // notifies immediately; at or after the start time, or exactly at the reminder time,
            // nothing happens.
            if (nowTime < alarmTime) {
                setAlarm(context, alarmTime, 0, true, requestCode);
            } else if (alarmTime < nowTime && nowTime < onWorkTime) {
                String content = "主人，上班别忘了打卡呦~~";
                AppUtil.showAttendanceNotification(context, content, true);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private static void scheduleClockOutAlarm(Context context, String dateTime, int requestCode) {
        if (StringUtil.isEmpty(dateTime)) {
            return;
        }

        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHH:mm:ss");
        try {
            Date date = format.parse(dateTime + ":00");
            long offWorkTime = date.getTime();
            // workOffOffset counts 5-minute steps after the end time; the default 0 rings exactly
            // at the end, while 2 turns 18:00 into 18:10.
            long alarmTime = date.getTime() + PrefUtil.getInt(PrefUtil.workOffOffset, 0) * 5 * 60 * 1000;
            long nowTime = System.currentTimeMillis();
            if (nowTime < alarmTime) {
                setAlarm(context, alarmTime, 0, false, requestCode);
            } else if (nowTime > alarmTime
                    && nowTime < format.parse(DateUtil.format("yyyyMMdd", new Date()) + "23:59:59").getTime()) {
                String content = "主人，下班别忘了打卡呦~~";
                AppUtil.showAttendanceNotification(context, content, false);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private static void setAlarm(Context context, long time, long lenth, boolean isOnWork, int requestCode) {
        Intent intent = null;
        PendingIntent sender = null;
        if (isOnWork) {
            intent = new Intent(context, WorkOnService.class);
            intent.setAction("com.calrero.freebird.util.WorkOnService");
        } else {
            intent = new Intent(context, WorkOffService.class);
            intent.setAction("com.calrero.freebird.util.WorkOffService");
        }
        try {
            // FLAG_UPDATE_CURRENT reuses an existing PendingIntent for the same code and intent,
            // so setting it again replaces that earlier alarm instead of adding one.
            sender = PendingIntent.getService(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        } catch (Exception e) {
        }
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP takes wall-clock milliseconds and wakes the device when the alarm fires.
        alarm.set(AlarmManager.RTC_WAKEUP, time, sender);
    }

    public static void cancelAlarms(Context context, boolean isOnWork) {
        Intent intent = null;
        if (isOnWork) {
            // The component and action must match those in setAlarm, or the PendingIntent built
            // here will not compare equal and cancel removes nothing.
            intent = new Intent(context, WorkOnService.class);
            intent.setAction("com.calrero.freebird.util.WorkOnService");
        } else {
            intent = new Intent(context, WorkOffService.class);
            intent.setAction("com.calrero.freebird.util.WorkOffService");
        }
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Clears request codes 0 through 6.
        for (int requestCode = 0; requestCode < 7; requestCode++) {
            alarm.cancel(PendingIntent.getService(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        }
    }
}
