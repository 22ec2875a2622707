/*
 * Stand-in for the EaseMob chat SDK's com.easemob.chat.EMChat: start-up of the in-process chat service.
 * Events held for the current user are handed on once the app says it is ready (setAppInited). The
 * connection to the chat service follows the device's network (the connectivity broadcast).
 */
package com.easemob.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.easemob.util.NetUtils;
import com.easemob.util.PathUtil;

public class EMChat {

    private static final EMChat INSTANCE = new EMChat();

    private Context context;
    private volatile boolean appInited;

    public static EMChat getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        PathUtil.getInstance().initDirs(this.context);
        this.context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                EMChatManager.getInstance().networkChanged(NetUtils.hasNetwork(context));
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    Context getContext() {
        return context;
    }

    public void setAppInited() {
        appInited = true;
        EMChatManager.getInstance().deliverHeldEvents();
    }

    boolean isAppInited() {
        return appInited;
    }

    public boolean isLoggedIn() {
        return EMChatManager.getInstance().currentUser != null;
    }
}
