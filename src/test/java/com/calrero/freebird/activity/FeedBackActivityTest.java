/*
 * Checks the feedback screen against the fake server. The happy path reaches the screen from the
 * home's me tab and asserts the stored text, the thanks dialog and the later intent back to home.
 * The blank path opens the screen directly and asserts the toast and an empty feedback list.
 */
package com.calrero.freebird.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.calrero.freebird.AppRun;
import com.calrero.freebird.R;
import com.calrero.freebird.server.ServerState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Feedback from the me tab: the text is stored on the server, thanks show, then home; a blank text
 * shows the code's message and sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @Test
    public void textIsStoredThanksShowAndHomeFollows() {
        ServerState.User user = AppRun.newStaff("13700002161", "abc123");
        TabHomeFragmentActivity home = AppRun.signIn("13700002161", "abc123");
        AppRun.tap(home, "l_my");
        AppRun.tap(home, "iv_suggest");
        FeedBackActivity screen = AppRun.next();
        AppRun.type(screen, "feedback_content", "希望打卡页能显示本周工时");
        AppRun.tap(screen, "submit");

        // The first stored entry on the server's user must be the typed text, verbatim.
        assertEquals("希望打卡页能显示本周工时", user.feedback.get(0));
        // The thanks text sits in a dialog, so it is looked up in the latest dialog rather than in
        // the screen.
        TextView thanks = ShadowDialog.getLatestDialog().findViewById(R.id.contenta);
        assertEquals("反馈已提交，正飞奔向开发者…", thanks.getText().toString());
        // Advancing four seconds lets the delayed move back to the home screen start.
        AppRun.settle(4000);
        assertEquals(TabHomeFragmentActivity.class.getName(), AppRun.nextIntent().getComponent().getClassName());
    }

    @Test
    public void blankTextShowsTheMessageAndSendsNothing() {
        ServerState.User user = AppRun.newStaff("13700002162", "abc123");
        AppRun.signIn("13700002162", "abc123");
        FeedBackActivity screen = AppRun.open(new Intent(AppRun.app(), FeedBackActivity.class));
        // Whitespace alone counts as blank: the message shows and nothing reaches the user's
        // feedback list.
        AppRun.type(screen, "feedback_content", "   ");
        AppRun.tap(screen, "submit");

        assertEquals("反馈内容不能为空", AppRun.latestToast());
        assertTrue(user.feedback.isEmpty());
    }
}
