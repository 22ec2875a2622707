/*
 * Keeps the current session id and decides when it expires: a resume renews the id once more than
 * the configured interval has passed since the last recorded pause.
 */
package com.growingio.android.sdk.tracking;

import android.support.annotation.UiThread;

import java.util.UUID;

/**
 * <p>
 * {@code SessionManager} session管理类.
 * </p>
 *
 */
class SessionManager
{

    private static UUID sessionId = UUID.randomUUID(); /* 当前session的随机id */
    /**
     * With -1, the first check compares now against the interval minus 1 ms, so the first resume
     * in a process renews the session.
     */
    private static long lastPausedAt = -1; //第一次启动为-1

    static String getSessionId()
    {
        return sessionId.toString();
    }

    /**
     * 检查session是否过期，如没有过期则继续使用
     * @return 是否新建了session（需要发送visit事件）
     */
    @UiThread
    static boolean checkAndRenewSession()
    {
        boolean shouldSendVisit = false;
        // Example: paused at 10,000 ms with a 30,000 ms interval, a resume at 40,000 keeps the
        // session and one at 40,001 renews it.
        if (System.currentTimeMillis() > lastPausedAt + PreferenceStore.getInstance().getSessionInterval())
        {
            shouldSendVisit = true;
            sessionId = UUID.randomUUID();
        }
        return shouldSendVisit;
    }

    @UiThread
    static void recordPauseTime()
    {
        lastPausedAt = System.currentTimeMillis();
    }
}
