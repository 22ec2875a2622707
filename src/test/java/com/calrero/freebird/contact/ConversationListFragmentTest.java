/*
 * Tests that give each case its own new staff member with a chat account. Colleagues send that
 * member messages through AppRun.messageFrom, before or after sign-in, and the tests read the chat
 * rows from the visible list children. chatRows skips the notices row by its title, so its row 0
 * is the first chat. Background state is faked by rewriting every running process's importance in
 * the shadow ActivityManager, and lost connectivity by swapping the shadow's active network and
 * broadcasting the change. Both are restored in finally blocks because the shadows outlive each
 * step.
 */
package com.calrero.freebird.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;

import com.calrero.freebird.AppRun;
import com.calrero.freebird.R;
import com.calrero.freebird.activity.ChatActivity;
import com.calrero.freebird.activity.TabHomeFragmentActivity;
import com.calrero.freebird.server.ServerState;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages tab: the system notices' row and the chats newest first with the colleague's name and
 * the unread count; a colleague's new message moves their chat up, counts it, and (with the app in the
 * background) shows the chat notification and the tab's dot; a chat opens with its colleague; search
 * keeps the chats whose name holds the text; delete removes a chat; a lost connection shows the error
 * bar until it is back.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationListFragmentTest {

    /**
     * Phone numbers of seeded colleagues; their chat ids below are these numbers with the hx
     * prefix.
     */
    private static final String LIHONG = "13900139000";
    private static final String ZHANGWEI = "13700137001";
    private static final String ZHAOMIN = "13600136001";

    @Test
    public void chatsComeNewestFirstAndANewMessageMovesItsChatUpWithANotification() {
        // Each test uses its own new phone number, so its chats start empty and other tests'
        // messages do not show.
        String me = staffWithChat("13800191001", "周一");
        AppRun.messageFrom(ZHANGWEI, EMMessage.createTxtSendMessage("方案发你了", me));
        // Li's message is sent last, so Li's chat is the newest and comes first.
        AppRun.messageFrom(LIHONG, EMMessage.createTxtSendMessage("周五团建", me));
        TabHomeFragmentActivity home = AppRun.signIn("13800191001", "secret1");
        AppRun.tap(home, "l_msg");
        List<List<String>> rows = chatRows(home);
        // The first text of a row is the colleague's name.
        assertEquals("李红", rows.get(0).get(0));
        // The row shows the unread count 1 and the last message's text.
        assertTrue(rows.get(0).containsAll(List.of("1", "周五团建")));
        assertEquals("张伟", rows.get(1).get(0));

        // The app is marked as in the background before the message arrives, so a notification is
        // raised. The finally block brings it back to the foreground even if sending fails.
        inTheBackground(true);
        try {
            AppRun.messageFrom(ZHANGWEI, EMMessage.createTxtSendMessage("看一下第三页", me));
        } finally {
            inTheBackground(false);
        }
        rows = chatRows(home);
        assertEquals("张伟", rows.get(0).get(0));
        // Zhang's second unread message makes the count 2 and moves that chat to the top.
        assertTrue(rows.get(0).containsAll(List.of("2", "看一下第三页")));
        assertEquals(View.VISIBLE, AppRun.view(home, "l_msg").findViewById(R.id.message_new_msg).getVisibility());
        boolean notified = false;
        NotificationManager notifications = (NotificationManager) AppRun.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Every posted notification is scanned for one with Zhang's name as its title and the new
        // text as its content.
        for (Notification notification : shadowOf(notifications).getAllNotifications()) {
            notified |= "张伟".equals(shadowOf(notification).getContentTitle().toString())
                    && "看一下第三页".equals(shadowOf(notification).getContentText().toString());
        }
        assertTrue(notified);
    }

    @Test
    public void chatOpensWithTheColleague() {
        String me = staffWithChat("13800191002", "周二");
        AppRun.messageFrom(ZHAOMIN, EMMessage.createTxtSendMessage("报价单已更新", me));
        TabHomeFragmentActivity home = AppRun.signIn("13800191002", "secret1");
        AppRun.tap(home, "l_msg");
        ListView list = AppRun.view(home, "list");
        int row = rowOf(list, "赵敏");
        // rowOf counts visible children, so the same index serves as both the child and the
        // position.
        list.performItemClick(list.getChildAt(row), row, row);

        Intent chat = AppRun.nextIntent();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat opens with the colleague's chat id, hx followed by the phone number.
        assertEquals("hx13600136001", chat.getStringExtra("userId"));
        assertEquals("赵敏", chat.getStringExtra("title"));
    }

    @Test
    public void searchKeepsTheChatsWhoseNameHoldsTheText() {
        String me = staffWithChat("13800191003", "周三");
        AppRun.messageFrom(ZHANGWEI, EMMessage.createTxtSendMessage("在吗", me));
        AppRun.messageFrom(LIHONG, EMMessage.createTxtSendMessage("表格填好了", me));
        TabHomeFragmentActivity home = AppRun.signIn("13800191003", "secret1");
        AppRun.tap(home, "l_msg");
        // Only 李红 contains 红, so one chat is left.
        AppRun.type(home, "search_edit", "红");
        List<List<String>> rows = chatRows(home);
        assertEquals(1, rows.size());
        assertEquals("李红", rows.get(0).get(0));

        // Clearing the search brings both chats back.
        AppRun.type(home, "search_edit", "");
        assertEquals(2, chatRows(home).size());
    }

    @Test
    public void deleteRemovesTheChat() {
        String me = staffWithChat("13800191004", "周四");
        AppRun.messageFrom(LIHONG, EMMessage.createTxtSendMessage("明天请假", me));
        TabHomeFragmentActivity home = AppRun.signIn("13800191004", "secret1");
        AppRun.tap(home, "l_msg");
        ListView list = AppRun.view(home, "list");
        // The context menu opens for Li's row, and its first item deletes the chat.
        list.showContextMenuForChild(list.getChildAt(rowOf(list, "李红")));
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = menu.getListView();
        items.performItemClick(items.getChildAt(0), 0, 0);
        // settle lets the delete and the list refresh run.
        AppRun.settle();

        assertEquals(0, chatRows(home).size());
        // The conversation is gone from the chat SDK's store as well as from the list.
        assertFalse(EMChatManager.getInstance().getAllConversations().containsKey("hx13900139000"));
    }

    @Test
    public void lostConnectionShowsTheErrorBarUntilItIsBack() {
        TabHomeFragmentActivity home = AppRun.signIn();
        AppRun.tap(home, "l_msg");
        View bar = AppRun.view(home, "fl_error_item");
        assertEquals(View.GONE, bar.getVisibility());
        // the chat service started with the first application of this process (the app starts it once);
        // it hears this one's network
        EMChat.getInstance().init(AppRun.app());
        ConnectivityManager connectivity = (ConnectivityManager) AppRun.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so that the finally block can put it back.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        try {
            // A null active network, followed by the connectivity broadcast, reads as no
            // connection.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            AppRun.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            AppRun.settle();
            assertEquals(View.VISIBLE, bar.getVisibility());
        } finally {
            shadowOf(connectivity).setActiveNetworkInfo(network);
            AppRun.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            AppRun.settle();
        }
        // Once the network is back, the bar hides again.
        assertEquals(View.GONE, bar.getVisibility());
    }

    /** A new staff member with a chat account, to chat with from a clean slate; their chat id. */
    private static String staffWithChat(String phone, String name) {
        ServerState.User user = AppRun.newStaff(phone, "secret1");
        user.name = name;
        // The chat id and password are built from the phone number, so each new staff member gets
        // a distinct chat account.
        user.hxId = "hx" + phone;
        user.hxPassword = "hx-" + phone;
        return user.hxId;
    }

    /** The app goes to the background (another app in front) or comes back. */
    private static void inTheBackground(boolean background) {
        ActivityManager manager = (ActivityManager) AppRun.app().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<ActivityManager.RunningAppProcessInfo>();
        // Every running process, the app's own included, gets the same importance, so the app
        // reads as wholly in front or wholly behind.
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            process.importance = background ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND
                    : ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            processes.add(process);
        }
        shadowOf(manager).setProcesses(processes);
    }

    /** The texts of the chat rows, in order (the notices' row left out). */
    private static List<List<String>> chatRows(TabHomeFragmentActivity home) {
        ListView list = AppRun.view(home, "list");
        List<List<String>> rows = new ArrayList<List<String>>();
        // Only the children on screen are read; rows scrolled off screen are not included.
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = AppRun.texts(list.getChildAt(i));
            if (!texts.contains("系统通知")) {
                rows.add(texts);
            }
        }
        return rows;
    }

    private static int rowOf(ListView list, String name) {
        int row = 0;
        // The search goes over the visible children and stops at the first row that holds the
        // name.
        while (!AppRun.texts(list.getChildAt(row)).contains(name)) {
            row++;
        }
        return row;
    }
}
