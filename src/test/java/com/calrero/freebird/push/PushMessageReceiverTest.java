/*
 * Drives the app's push receiver with broadcasts shaped like the push service's message intent,
 * then checks the result through the notification manager shadow, the next activity AppRun reports
 * and the server state AppRun holds. Each test signs in (or only starts the server), calls push to
 * broadcast a payload and settle the main looper, then takes the latest notification and fires its
 * content intent. Acknowledgments to the server finish off the main thread, so checks on the
 * server's acknowledged list and on the push_msgid preference poll through waitFor instead of
 * asserting once.
 */
package com.calrero.freebird.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import com.calrero.freebird.AppRun;
import com.calrero.freebird.activity.CommonWebViewActivity;
import com.calrero.freebird.activity.LoginActivity;
import com.calrero.freebird.activity.SystemMessageActivity;
import com.calrero.freebird.util.PrefUtil;
import com.calrero.freebird.util.UrlConfig;
import com.igexin.sdk.PushConsts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Push: the client id the push service gives is registered for the signed-in user; a push message
 * shows its notification, whose tap opens what its showPage names (login when signed out), and its id
 * is acknowledged to the server, the ids not yet acknowledged waiting in push_msgid for the next push.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageReceiverTest {

    @Test
    public void clientIdIsRegisteredForTheSignedInUser() {
        AppRun.signIn();

        // Read with an empty default, so a client id that was never stored shows up as empty and
        // fails the next assert.
        String clientId = PrefUtil.getPref(PrefUtil.clientIdKey, "");
        assertFalse(clientId.isEmpty());
        // The server keeps push tokens keyed by phone, and the id it holds for AppRun.PHONE must
        // be the one stored on the device.
        assertEquals(clientId, AppRun.state().notices.pushTokens.get(AppRun.PHONE));
    }

    @Test
    public void pushShowsItsNotificationWhoseTapOpensTheNoticesAndIsAcknowledged() throws Exception {
        AppRun.signIn();
        push("push-notices", "{\"showPage\":\"2\"}");

        Notification notification = latestNotification();
        FrameLayout shown = new FrameLayout(AppRun.app());
        // contentView is a RemoteViews, and applying it into a parent inflates the real layout so
        // its texts can be read; the expected texts are the tl and mc fields that push puts in
        // every payload.
        shown.addView(notification.contentView.apply(AppRun.app(), shown));
        assertTrue(AppRun.texts(shown).containsAll(List.of("新通知", "三月考勤规则更新")));
        // Sending the PendingIntent starts the screen it carries, which AppRun.next then hands
        // back.
        notification.contentIntent.send();
        SystemMessageActivity notices = AppRun.next();
        assertTrue(AppRun.texts(notices.getWindow().getDecorView()).contains("清明节放假安排"));
        // The acknowledgment goes out on its own thread, so this polls for it instead of checking
        // once.
        waitFor(() -> AppRun.state().notices.acknowledged.contains("push-notices"));
    }

    @Test
    public void messageDetailPushOpensThatMessagesPage() throws Exception {
        AppRun.signIn();
        push("push-detail", "{\"showPage\":\"13\",\"bID\":\"m4\"}");

        latestNotification().contentIntent.send();
        Intent page = AppRun.nextIntent();
        // showPage 13 with bID m4 must route to the web view screen, not a native one.
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The bID value ends up as the sys_message_id query value of the page the web view loads.
        assertTrue(page.getStringExtra("webUrl").endsWith("/app/message/detail/?sys_message_id=m4"));
    }

    @Test
    public void signedOutTapOpensLogin() throws Exception {
        // The server is started but nobody signs in, so the tap must go to login whatever showPage
        // says.
        AppRun.serverUp();
        push("push-signed-out", "{\"showPage\":\"1\"}");

        latestNotification().contentIntent.send();
        assertEquals(LoginActivity.class.getName(), AppRun.nextIntent().getComponent().getClassName());
    }

    @Test
    public void idsNotAcknowledgedWaitAndGoWithTheNextPush() throws Exception {
        AppRun.signIn();
        String server = UrlConfig.apiHost;
        // Points the API host where the acknowledgment cannot be delivered, so the message id
        // stays in push_msgid; the finally puts the host back so the next push and later tests
        // reach the server.
        UrlConfig.apiHost = "http://127.0.0.1:1";
        try {
            push("push-unheard", "{\"showPage\":\"1\"}");
            waitFor(() -> PrefUtil.getPref("push_msgid", "").contains("push-unheard"));
        } finally {
            UrlConfig.apiHost = server;
        }
        // With the host restored, this push's acknowledgment also carries the id still waiting in
        // push_msgid, so both ids reach the server and the waiting one leaves the preference.
        push("push-heard", "{\"showPage\":\"1\"}");

        waitFor(() -> AppRun.state().notices.acknowledged.containsAll(List.of("push-unheard", "push-heard")));
        waitFor(() -> !PrefUtil.getPref("push_msgid", "").contains("push-unheard"));
    }

    /** What the push service sends the app's receiver when a message arrives. */
    private static void push(String msgid, String cb) {
        // after the day's end the home load shows the clock-out reminder first
        ((NotificationManager) AppRun.app().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // cb is pasted in raw, so callers must pass it as JSON object text; for example
        // push("push-detail", "{\"showPage\":\"13\",\"bID\":\"m4\"}") yields a payload whose cb is
        // the object {"showPage":"13","bID":"m4"}.
        String payload = "{\"msgid\":\"" + msgid + "\",\"tl\":\"新通知\",\"mc\":\"三月考勤规则更新\",\"cb\":" + cb + "}";
        // setPackage makes the broadcast explicit, so only receivers in the app's own package get
        // it.
        Intent intent = new Intent("com.igexin.sdk.action.freebird").setPackage(AppRun.app().getPackageName());
        // GET_MSG_DATA selects the message-data command, the one that carries a payload.
        intent.putExtra(PushConsts.CMD_ACTION, PushConsts.GET_MSG_DATA);
        intent.putExtra("payload", payload.getBytes(StandardCharsets.UTF_8));
        intent.putExtra("taskid", "task-" + msgid);
        intent.putExtra("messageid", msgid);
        AppRun.app().sendBroadcast(intent);
        // Runs the queued main-looper work so the notification is posted before push returns.
        AppRun.settle();
    }

    private static Notification latestNotification() {
        NotificationManager manager = (NotificationManager) AppRun.app().getSystemService(
                Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(manager).getAllNotifications();
        // The last notification in the shadow's list; this throws when nothing was posted.
        return all.get(all.size() - 1);
    }

    /** The callbacks go out on their own threads: waits up to 5 s for the condition. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The assert below checks the condition one last time, so a condition that turns true
        // during the final sleep still passes.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
