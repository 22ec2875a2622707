/*
 * Shows the clock-out reminder once, when the service is created, unless the KEY_WORK_OFF_REMIND
 * preference is false (it defaults to true), and then stops itself.
 */
package com.calrero.freebird.util;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 下班未打卡提醒(后台运行)
 * 
 */
public class WorkOffService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notifyOffWorkMissed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    private void notifyOffWorkMissed() {
        if (PrefUtil.getBoolean(PrefUtil.KEY_WORK_OFF_REMIND, true)) {
            AppUtil.showAttendanceNotification(WorkOffService.this, "主人，下班别忘了打卡呦~~", false);
        }

        // This runs after the preference check either way, so each start leaves no service running
        // behind it.
        WorkOffService.this.stopSelf();// 停止Service自身

    }
}
