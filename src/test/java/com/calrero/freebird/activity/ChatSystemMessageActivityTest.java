/*
 * Signs in and opens the notice screen directly by intent, then works on the ListView inside the
 * pull-to-refresh wrapper. titles maps each adapter item to its name, so a whole page can be
 * compared in order. The tests rely on the server holding seven notices, five on the first page.
 */
package com.calrero.freebird.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.calrero.freebird.AppRun;
import com.calrero.freebird.modle.ChatSystemMessageInfo;
import com.calrero.swift.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The second system notice screen, which nothing in the app opens, started with its own intent: the
 * server's notices newest first, the next page on a pull up and the first page again on a pull down; a
 * notice opens SystemMessageDetailActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSystemMessageActivityTest {

    @Test
    public void noticesComeNewestFirstPageByPageAndRefreshOnPullDown() {
        ChatSystemMessageActivity notices = open();
        PullToRefreshListView pull = AppRun.view(notices, "chat_system_list");
        ListView list = pull.getRefreshableView();
        assertEquals(List.of("清明节放假安排", "办公区网络维护", "年度体检报名开始", "三月考勤规则更新", "社保基数调整通知"),
                titles(list));

        // Selecting row 4, the last of the first page, puts the list at its bottom, so the
        // negative pull below counts as a pull up and loads the next page.
        list.setSelection(4);
        AppRun.settle();
        AppRun.pull(pull, -400);
        // The next page adds two notices to the five, which gives 7, and the oldest comes last.
        assertEquals(7, list.getAdapter().getCount());
        assertEquals("欢迎使用自由鸟", titles(list).get(6));

        // Back at the top, a positive pull is a pull down. The count falling back to 5 shows that
        // the first page replaces the list and is not appended.
        list.setSelection(0);
        AppRun.settle();
        AppRun.pull(pull, 400);
        assertEquals(5, list.getAdapter().getCount());
    }

    @Test
    public void noticeOpensTheDetailScreen() {
        ChatSystemMessageActivity notices = open();
        ListView list = ((PullToRefreshListView) AppRun.view(notices, "chat_system_list")).getRefreshableView();
        // The first visible row's view is passed along with position 0 and id 0.
        list.performItemClick(list.getChildAt(0), 0, 0);

        // Only the component of the next started intent is checked, not its extras.
        assertEquals(SystemMessageDetailActivity.class.getName(), AppRun.nextIntent().getComponent().getClassName());
    }

    private static ChatSystemMessageActivity open() {
        AppRun.signIn();
        return AppRun.open(new Intent(AppRun.app(), ChatSystemMessageActivity.class));
    }

    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(((ChatSystemMessageInfo) list.getAdapter().getItem(i)).getName());
        }
        return titles;
    }
}
