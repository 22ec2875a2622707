/*
 * Checks sign-in two ways: through the shared AppRun.signIn for the seeded user, and by hand on
 * the login screen with a wrong password. The first reads back the session store, the preference
 * holding the chat id and the chat manager's current user. The second checks that the server's
 * error is toasted, that no session key was kept and that nothing was started.
 */
package com.calrero.freebird.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.calrero.freebird.AppRun;
import com.calrero.freebird.util.PrefUtil;
import com.calrero.swift.util.SessionStore;
import com.easemob.chat.EMChatManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Logging in with phone and password: the session, the name and the chat account are kept and the home
 * screen opens on the work tab; a wrong password keeps nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void seededUserSignsInKeepsSessionAndNameLogsIntoChatAndLandsOnTheWorkTab() {
        TabHomeFragmentActivity home = AppRun.signIn();

        // Tab index 2 is the work tab that the home screen lands on.
        assertEquals(2, home.tabHost.getCurrentTab());
        assertEquals(AppRun.state().user(AppRun.PHONE).sessionKey, SessionStore.getSessionKey(AppRun.app()));
        assertEquals(AppRun.PHONE, SessionStore.getUsername(AppRun.app()));
        assertEquals("hx13800138000", PrefUtil.getString(PrefUtil.HX_ID, ""));
        assertEquals("hx13800138000", EMChatManager.getInstance().getCurrentUser());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndKeepsNothing() {
        // Only the server is started; the login screen is opened directly, with no earlier
        // sign-in.
        AppRun.serverUp();
        LoginActivity login = AppRun.open(new Intent(AppRun.app(), LoginActivity.class));
        AppRun.type(login, "et_telephone", AppRun.PHONE);
        AppRun.type(login, "set_pwd", "wrong1");
        AppRun.tap(login, "login");

        assertEquals("手机号或密码错误", AppRun.latestToast());
        // An empty session key means the failed attempt kept no session.
        assertEquals("", SessionStore.getSessionKey(AppRun.app()));
        // No next intent: the login screen started no other screen.
        assertNull(AppRun.nextIntent());
    }
}
