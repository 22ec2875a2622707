/*
 * Stand-in for the Getui push SDK's com.igexin.sdk.PushManager (the push service can't be had). initialize
 * gives the app its client id (made once and kept in the app's preferences) through a GET_CLIENTID
 * broadcast to its receiver, whose action is "com.igexin.sdk.action." plus the manifest's PUSH_APPID
 * meta-data. Feedback on received messages is recorded in memory.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private final List<String> feedback = new ArrayList<String>();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * Sends only the GET_CLIENTID broadcast and starts no service, so no GET_MSG_DATA payload ever
     * arrives as it would from the Getui SDK.
     */
    public void initialize(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("getui", Context.MODE_PRIVATE);
        String clientId = preferences.getString("clientid", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("clientid", clientId).apply();
        }
        String appId;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            appId = info.metaData != null ? info.metaData.getString("PUSH_APPID") : null;
        } catch (PackageManager.NameNotFoundException e) {
            appId = null;
        }
        if (appId == null) {
            Log.e("PushManager", "PUSH_APPID meta-data missing; no client id is given");
            return;
        }
        Intent intent = new Intent("com.igexin.sdk.action." + appId);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushConsts.CMD_ACTION, PushConsts.GET_CLIENTID);
        intent.putExtra("clientid", clientId);
        context.sendBroadcast(intent);
    }

    /**
     * Always true, with the context unused; the Getui SDK reports this feedback to its push
     * service.
     */
    public synchronized boolean sendFeedbackMessage(Context context, String taskId, String messageId,
            int actionId) {
        feedback.add(taskId + "/" + messageId + "/" + actionId);
        return true;
    }
}
