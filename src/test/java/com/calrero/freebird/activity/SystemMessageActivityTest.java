/*
 * Tests that reach the notices screen the way a user does: they sign in through AppRun and tap a
 * home tab, then check the list by reading the adapter's message ids rather than its views. Each
 * test starts from a fresh sign-in, so none depends on another test's scrolling or paging. Paging
 * is driven in three steps: scroll the inner ListView with setSelection, let AppRun.settle run the
 * pending layout, then pull the refreshable wrapper by a signed distance.
 */
package com.calrero.freebird.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.calrero.freebird.AppRun;
import com.calrero.freebird.R;
import com.calrero.freebird.request.result.SystemMessageResult.SysMessage;
import com.calrero.freebird.util.UrlConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * System notices: the messages tab's row with the unread count and the newest notice; from the work tab,
 * the server's notices newest first, a page at a time as the list is
 * pulled up, the first page again when pulled down, read ones without the new dot; a notice opens its
 * detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemMessageActivityTest {

    @Test
    public void noticesComeNewestFirstPageByPageAndRefreshOnPullDown() {
        SystemMessageActivity notices = openFromTheWorkTab();
        // The first page holds five notices, so the two oldest ids are not loaded yet.
        assertEquals(List.of("m7", "m6", "m5", "m4", "m3"), ids(notices));

        // Pull gestures go to the refreshable wrapper, but scrolling and row views come from the
        // plain ListView inside it.
        ListView list = notices.listView.getRefreshableView();
        // Position 4 is the last loaded row, which puts the list at its end before the pull-up;
        // settle lets the scroll take effect first.
        list.setSelection(4);
        AppRun.settle();
        // A negative distance pulls up. The second page holds only m2 and m1, so the list grows
        // from five to seven rows, appended after the first page.
        AppRun.pull(notices.listView, -400);
        assertEquals(List.of("m7", "m6", "m5", "m4", "m3", "m2", "m1"), ids(notices));
        list.setSelection(6);
        AppRun.settle();
        // With position 6 selected, the last child is m1, the oldest notice, which is expected to
        // be read and so has no new dot.
        assertEquals(View.GONE, list.getChildAt(list.getChildCount() - 1)
                .findViewById(R.id.message_new_msg).getVisibility());

        list.setSelection(0);
        AppRun.settle();
        // A positive distance pulls down from the top. The list is replaced by the first page
        // again, which drops the two appended rows.
        AppRun.pull(notices.listView, 400);
        assertEquals(List.of("m7", "m6", "m5", "m4", "m3"), ids(notices));
        assertEquals(View.VISIBLE, list.getChildAt(0)
                .findViewById(R.id.message_new_msg).getVisibility());
    }

    @Test
    public void noticeOpensItsDetailPage() {
        SystemMessageActivity notices = openFromTheWorkTab();
        // Child 1 is m6, the second newest, because the list is newest first.
        notices.listView.getRefreshableView().getChildAt(1).performClick();

        Intent page = AppRun.nextIntent();
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The detail page gets the notice id as the sys_message_id query parameter of the detail
        // URL.
        assertEquals(UrlConfig.messageDetailUrl + "?sys_message_id=m6", page.getStringExtra("webUrl"));
    }

    @Test
    public void messagesTabShowsTheUnreadSummaryAndItsRowOpensTheNotices() {
        TabHomeFragmentActivity home = AppRun.signIn();
        AppRun.tap(home, "l_msg");
        ListView conversations = AppRun.view(home, "list");
        // the row sits among the chats by the time of its newest notice
        int row = 0;
        // Rows are built through the adapter, so the search finds the notices row even when it is
        // scrolled off screen.
        while (!AppRun.texts(rowView(conversations, row)).contains("系统通知")) {
            row++;
        }
        // The newest notice's title and the unread count 5 both sit in the one row.
        assertTrue(AppRun.texts(rowView(conversations, row)).containsAll(List.of("清明节放假安排", "5")));

        conversations.performItemClick(rowView(conversations, row), row, row);
        assertEquals(SystemMessageActivity.class.getName(), AppRun.nextIntent().getComponent().getClassName());
    }

    /** The row at that position, shown or scrolled away (other tests' chats may come before it). */
    private static View rowView(ListView list, int position) {
        // A null convertView makes the adapter build a new row, so no recycled view from another
        // position is read.
        return list.getAdapter().getView(position, null, list);
    }

    private static SystemMessageActivity openFromTheWorkTab() {
        TabHomeFragmentActivity home = AppRun.signIn();
        AppRun.tap(home, "rl_menu_right");
        // The work tab's tap starts the notices screen, and next returns the activity that start
        // created.
        return AppRun.next();
    }

    private static List<String> ids(SystemMessageActivity notices) {
        List<String> ids = new ArrayList<String>();
        for (SysMessage message : notices.adapter.getMessages()) {
            ids.add(message.getSys_message_id());
        }
        return ids;
    }
}
