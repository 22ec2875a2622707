/*
 * Startup screen that prepares request clients, preloads a web page, reports device identifiers
 * when no device UUID is stored, and starts StarterAnimationHandler and a record-summary request.
 * Both request clients use no caching and a five-second timeout, each with its own callback.
 * navigateNext picks the next screen from stored flags and session data, and loadChatGroups loads
 * chat groups and conversations.
 */
package com.calrero.freebird.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.calrero.freebird.R;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.request.FreebirdRequests;
import com.calrero.freebird.request.result.BaseBeanResult;
import com.calrero.freebird.request.result.UuidResult;
import com.calrero.freebird.util.AppUtil;
import com.calrero.swift.request.RequestHelper;
import com.calrero.swift.net.request.BaseRequest;
import com.calrero.swift.net.request.RequestFactory;
import com.calrero.swift.util.Md5Util;
import com.calrero.swift.util.SessionStore;

public class LPStarterActivity extends BaseActivity {

    ImageView splashImage = null;

    /**
     * Built with the activity at construction; initData sends it its first, empty message.
     */
    private final Handler handler = new StarterAnimationHandler(this);


    protected BaseRequest<?> uuidClient;

    @Override
    public View initUI(LayoutInflater inflater, ViewGroup container) {
        setSwipeBackEnable(false);
        // Inflated without a parent, so no container layout parameters are applied to the root.
        return inflater.inflate(R.layout.activity_loading, null);
    }

    @Override
    public void initData() {
        // Each client is created only once, with setMaxCacheAge(0) and a 5 * 1000 ms timeout.
        if (client == null) {
            client = RequestFactory.getInstance().createRequest(new StarterRequestCallback(this), BaseBeanResult.class);
            client.setMaxCacheAge(0);
            client.setTimeout(5 * 1000);
        }
        if (uuidClient == null) {
            uuidClient = RequestFactory.getInstance().createRequest(new StarterUuidCallback(this), UuidResult.class);
            uuidClient.setMaxCacheAge(0);
            uuidClient.setTimeout(5 * 1000);
        }
        preloadWebPage();
        requestUuidIfNeeded();
        // splashImage is set before the message is sent, and Handler delivery is queued, so the
        // handler runs after this assignment.
        splashImage = (ImageView) this.findViewById(R.id.iv);
        Message message = Message.obtain();
        handler.sendMessage(message);
        FreebirdRequests.getRecordSummary(client);
    }

    private void requestUuidIfNeeded() {
        // Nothing is reported while a device UUID is already stored.
        String uuid = AppUtil.getPref(RequestHelper.deviceUuidKey, "");
        if (!TextUtils.isEmpty(uuid)) {
            return;
        }

        String imei = AppUtil.getImei();
        String macAddr = AppUtil.getMacAddress();
        // random is filled only when both IMEI and MAC are empty: the MD5 of current millis, '_'
        // and the device seed when the seed is non-zero, otherwise millis, '_' and a random value
        // below 1000; e.g. millis 1700 and seed 7 hash "1700_7".
        String random = "";
        random = (TextUtils.isEmpty(imei) && TextUtils.isEmpty(macAddr)) ? (AppUtil.getDeviceSeed() != 0 ? Md5Util
                .md5(System.currentTimeMillis() + "_" + AppUtil.getDeviceSeed()) : Md5Util.md5(System
                .currentTimeMillis() + "_" + (Math.random() * 1000))) : "";

        // 上报
        FreebirdRequests.reportDeviceInfo(imei, macAddr, random, uuidClient);
    }

    private void preloadWebPage() {
        // The WebView is created but never attached to a layout or kept; it only loads the page.
        WebView headView = new WebView(this);
        String url = "http://m.app.example/preload.html";
        headView.loadUrl(url);
    }

    final void loadChatGroups() {
        // Starts GroupsLoadTask on a new thread, then loads groups and conversations on the
        // calling thread; exceptions are caught here and not passed on.
        try {
            new Thread(new GroupsLoadTask(this)).start();
            EMGroupManager.getInstance().loadAllGroups();
            EMChatManager.getInstance().loadAllConversations();
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    void navigateNext() {
        // A set share-guide flag is cleared and leads to GuideActivity; otherwise a session key
        // leads to TabHomeFragmentActivity, a stored username to LoginActivity, and neither to
        // RegisterActivity. Both branches finish this activity.
        if (AppUtil.isShareGuideShown()) {
            AppUtil.setShareGuideShown(false);
            startActivity(new Intent(this, GuideActivity.class));
            this.finish();
        } else {
            final Intent intent = new Intent();
            String uid = SessionStore.getSessionKey(this);
            if (!TextUtils.isEmpty(uid)) {
                intent.setClass(this, TabHomeFragmentActivity.class);
            } else {
                String uuid = SessionStore.getUsername(this);
                if (!TextUtils.isEmpty(uuid)) {
                    intent.setClass(this, LoginActivity.class);
                } else {
                    intent.setClass(this, RegisterActivity.class);
                }
            }
            startActivity(intent);
            finish();
        }
    }


}
