/*
 * Drives event reporting from activity lifecycle callbacks. On resume, it records the activity and
 * sends a visit event if the session has expired. It then sends a page event, attaches a fresh
 * ActionCalculator to the activity's wrapper, and runs a first impression pass. On pause, it
 * records the pause time and stops the duration timer. Each event is serialized to a string and
 * passed to the handler as a message with what 0, so delivery happens on that handler's thread.
 */
package com.growingio.android.sdk.tracking;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Pair;

import org.json.JSONArray;
import org.json.JSONObject;

import com.growingio.android.sdk.network.GioLogger;
import com.growingio.android.sdk.network.PerformanceTimer;

/**
 * <p>
 * {@code MessageProcessor} 针对app页面的各种事件的生成和消息发送类.
 * 主要包括vst，page，imp，clck和tch
 * </p>
 *
 */
class MessageProcessor implements Application.ActivityLifecycleCallbacks
{

    private static final Object lock = new Object();
    private static MessageProcessor instance;
    private Context context;
    /**
     * Receives every event string; sendMessage requires it to be set.
     */
    private Handler handler;

    static MessageProcessor getInstance()
    {
        return instance;
    }

    private static DurationTimer getTimer(){ return DurationTimer.getInstance(); }

    /**
     * 发送visit事件
     */
    void sendVisitEvent(Activity activity)
    {
        JSONObject visitEvent = EventFactory.generateVisitEvent(activity);
        sendMessage(visitEvent.toString());
    }

    /**
     * 发送page事件
     */
    void sendPageEvent(Activity activity, long pageTime)
    {
        JSONObject visitEvent = EventFactory.generatePageEvent(activity, pageTime);
        sendMessage(visitEvent.toString());
    }

    /**
     * 发送imp和clck事件
     */
    void sendImpressions(ActionCalculator eventCalculator)
    {
        if (eventCalculator != null) {
            PerformanceTimer timer = new PerformanceTimer(context, "save new impress");
            Pair eventPair = eventCalculator.calculateEvents();

            timer.logElapsed();

            // Impressions are sent before clicks, each only when that pass produced entries.
            if (eventPair.first != null)
            {
                JSONObject impressEvent = (JSONObject) eventPair.first;
                sendMessage(impressEvent.toString());
            }

            if (eventPair.second != null)
            {
                JSONObject clickEvent = (JSONObject) eventPair.second;
                sendMessage(clickEvent.toString());
            }
        }

    }

    /**
     * 发送消息到指定消息队列
     */
    void sendMessage(String message)
    {
        /* 在日志中打印本次生成的事件内容 */
        GioLogger.debug("GrowingIO.MessageProcessor", "A new event was generated, content: ");
        GioLogger.debug("GrowingIO.MessageProcessor", message);

        Handler h;
        h = handler;

        // obtainMessage(0, message) puts the string in obj with what 0; sendToTarget enqueues it
        // on the handler's own looper.
        Message m = h.obtainMessage(0, message);
        m.sendToTarget();
    }

    /**
     * 生成TouchEvent，并发送到消息队列中
     */
    void sendTouchEvent(JSONArray touchPoints, ActionCalculator eventCalculator)
    {
        // Touch points are dropped while no calculator is attached.
        if (eventCalculator != null) {
            JSONObject touchEvent = eventCalculator.buildTouchEvent(touchPoints);
            sendMessage(touchEvent.toString());
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState)
    {
    }

    @Override
    public void onActivityDestroyed(Activity activity)
    {
    }

    @Override
    public void onActivityPaused(Activity activity)
    {
        // The stored pause time lets the next resume decide whether the session has lapsed.
        SessionManager.recordPauseTime();
        getTimer().stop();
    }

    @Override
    public void onActivityResumed(Activity activity)
    {
        AppState.getInstance().setActivity(activity);

        /* 检查当前的session是否仍然有效，否则新建一个session并发送visit */
        if (SessionManager.checkAndRenewSession())
        {
            sendVisitEvent(activity);
        }

        // The session is checked and possibly renewed before the page event is built, so a renewed
        // session's first page event already carries the new id.
        long pageTime = System.currentTimeMillis();
        sendPageEvent(activity, pageTime);

        // A new calculator per resume starts with an empty impressions map, so every visible view
        // is reported again on returning to the activity.
        ActionCalculator eventCalculator = new ActionCalculator(activity, pageTime);
        HookedViewGroup hookedViewGroup = HookedViewGroup.obtain(activity);
        hookedViewGroup.setActionCal(eventCalculator);

        // The first pass runs right away instead of waiting for a layout or scroll change.
        sendImpressions(eventCalculator);
        getTimer().start();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState)
    {
    }

    @Override
    public void onActivityStarted(Activity activity)
    {
    }

    @Override
    public void onActivityStopped(Activity activity)
    {
    }


}
