/*
 * Tests of the home activity that sign in through AppRun, tap tab views by their id names and then
 * inspect the tab host and fragment manager directly. The second test changes the signed-in user's
 * flags in the fake server state and opens home again, so the dots reflect what the screen loaded
 * on start.
 */
package com.calrero.freebird.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.calrero.freebird.AppRun;
import com.calrero.freebird.contact.ContactListFragment;
import com.calrero.freebird.contact.ConversationListFragment;
import com.calrero.freebird.contact.MainAttendanceFragment;
import com.calrero.freebird.contact.MineFragment;
import com.calrero.freebird.contact.ShebaoFragment;
import com.calrero.freebird.server.ServerState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home screen: a tap on each of its five tabs shows that tab's fragment, Back goes to the launcher,
 * and a new intent with jumptab 0 selects the messages tab; the tabs' dots follow what the app learns.
 */
@RunWith(RobolectricTestRunner.class)
public class TabHomeFragmentActivityTest {

    @Test
    public void eachTabShowsItsFragmentBackGoesToTheLauncherAndJumptabZeroSelectsMessages() {
        TabHomeFragmentActivity home = AppRun.signIn();
        // The two arrays are paired by index: each tab id must line up with the fragment class it
        // shows.
        String[] tabs = {"l_msg", "l_contact", "l_work", "l_shebao", "l_my"};
        Class<?>[] fragments = {ConversationListFragment.class, ContactListFragment.class,
                MainAttendanceFragment.class, ShebaoFragment.class, MineFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            AppRun.tap(home, tabs[i]);
            // The fragment is looked up by the tag of the current tab, so the check also proves
            // that the tap changed the current tab.
            Fragment shown = home.getSupportFragmentManager().findFragmentByTag(home.tabHost.getCurrentTabTag());
            assertEquals(fragments[i], shown.getClass());
            assertTrue(shown.getView().isShown());
        }

        // The loop ends on the last tab, index 4, so selecting index 0 here is a visible change;
        // onNewIntent is called directly instead of going through a launch.
        home.onNewIntent(new Intent(home, TabHomeFragmentActivity.class).putExtra("jumptab", 0));
        assertEquals(0, home.tabHost.getCurrentTab());

        // Back is expected to start the launcher rather than finish, which leaves home alive
        // behind it.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent launcher = AppRun.nextIntent();
        assertTrue(launcher.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(!home.isFinishing());
    }

    @Test
    public void workDotFollowsTheCardsRedTipsAndMessagesDotTheUnreadNotices() {
        ServerState.User user = AppRun.newStaff("13700000051", "abc123");
        TabHomeFragmentActivity home = AppRun.signIn(user.phone, "abc123");
        // assertNotEquals accepts the dot either gone or invisible; a new staff member starts with
        // nothing unread.
        assertNotEquals(View.VISIBLE, AppRun.view(home, "message_new_work").getVisibility());
        assertNotEquals(View.VISIBLE, AppRun.view(home, "message_new_msg").getVisibility());

        user.expenseUnread = true;
        // The flag is only picked up when home loads, so a new home is opened for it to show.
        home = AppRun.open(new Intent(AppRun.app(), TabHomeFragmentActivity.class));
        assertEquals(View.VISIBLE, AppRun.view(home, "message_new_work").getVisibility());
        AppRun.tap(home, "l_msg");
        // The messages dot is expected for this user too once the tab is shown, with no notice
        // added by the test.
        assertEquals(View.VISIBLE, AppRun.view(home, "message_new_msg").getVisibility());
    }
}
