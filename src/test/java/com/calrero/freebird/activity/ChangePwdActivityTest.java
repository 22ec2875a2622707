/*
 * Tests the password change screen, reached through the me tab's settings or opened directly. The
 * tests then check either a sign-in with the new password or the password the server still stores.
 */
package com.calrero.freebird.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.calrero.freebird.AppRun;
import com.calrero.freebird.server.ServerState;
import com.calrero.swift.util.Md5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Changing the password from the me tab's settings: the old and the new one lead back to the login,
 * where the new one signs in and the old one no longer does; a wrong old password shows the server's
 * message and changes nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePwdActivityTest {

    @Test
    public void oldAndNewPasswordLeadToTheLoginWhereOnlyTheNewOneSignsIn() {
        AppRun.newStaff("13700002111", "oldpass1");
        TabHomeFragmentActivity home = AppRun.signIn("13700002111", "oldpass1");
        AppRun.tap(home, "l_my");
        AppRun.tap(home, "iv_set");
        SettingActivity settings = AppRun.next();
        AppRun.tap(settings, "iv_setaccount");
        AccountSetActivity account = AppRun.next();
        AppRun.tap(account, "iv_setpwd");
        ChangePwdActivity screen = AppRun.next();
        // The screen shows the signed-in user's phone.
        assertTrue(AppRun.texts(screen.getWindow().getDecorView()).contains("13700002111"));

        AppRun.type(screen, "old_pwd", "oldpass1");
        AppRun.type(screen, "new_pwd", "newpass1");
        AppRun.tap(screen, "user_new_pwd");
        // Waits four seconds so the delayed logout after a successful change has run.
        AppRun.settle(4000);
        // the logout opens the login, and so does the screen
        assertEquals(LoginActivity.class.getName(), AppRun.nextIntent().getComponent().getClassName());
        LoginActivity login = AppRun.next();

        // AppRun checks here that the old password fails and the new one signs in.
        AppRun.onlyTheNewPasswordSignsIn(login, "13700002111", "oldpass1", "newpass1");
    }

    @Test
    public void wrongOldPasswordShowsTheServersMessageAndKeepsThePassword() {
        ServerState.User user = AppRun.newStaff("13700002112", "oldpass1");
        AppRun.signIn("13700002112", "oldpass1");
        ChangePwdActivity screen = AppRun.open(new Intent(AppRun.app(), ChangePwdActivity.class));
        AppRun.type(screen, "old_pwd", "wrong12");
        AppRun.type(screen, "new_pwd", "newpass1");
        AppRun.tap(screen, "user_new_pwd");

        assertEquals("原密码错误", AppRun.latestToast());
        // The server stores the MD5 of the password, so matching the MD5 of the old one shows that
        // nothing changed.
        assertEquals(Md5Util.md5("oldpass1"), user.password);
    }
}
