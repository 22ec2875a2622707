/*
 * Stand-in for Umeng analytics' com.umeng.analytics.MobclickAgent. The served jar sends events to the
 * analytics service over the network, which nothing here may reach, and an analytics service is not
 * rebuilt: this keeps the events in memory.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {

    private static final List<String> events = new ArrayList<String>();

    public static synchronized void onEvent(Context context, String eventId, String label) {
        events.add(eventId + ":" + label);
    }
}
