/*
 * When the service is created it shows the clock-in reminder, passing true to
 * showAttendanceNotification, if KEY_WORK_ON_REMIND is true or unset, and then stops itself.
 */
package com.calrero.freebird.util;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 上班未打卡提醒(后台运行)
 *
 */
public class WorkOnService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notifyOnWorkMissed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    private void notifyOnWorkMissed() {
        if (PrefUtil.getBoolean(PrefUtil.KEY_WORK_ON_REMIND, true)) {
            AppUtil.showAttendanceNotification(WorkOnService.this, "主人，上班别忘了打卡呦~~", true);
        }

        // This is called whether or not the reminder was shown, so the service ends right after
        // onCreate.
        WorkOnService.this.stopSelf();// 停止Service自身
    }
}
