/*
 * Tests the phone change screen, opened directly after a new staff member signs in, and checks the
 * server's User object afterwards.
 */
package com.calrero.freebird.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.calrero.freebird.AppRun;
import com.calrero.freebird.server.ServerState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Changing the phone: the new number gets an SMS code, which fills the screen; saved, the app goes back
 * to the login, where the new number signs in. A wrong code, or a number that already has an account,
 * shows the server's message and the phone stays.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneActivityTest {

    @Test
    public void newNumberWithItsSmsCodeSignsInFromNowOn() {
        // Kept so the test can read the SMS text and the code the server sent.
        ServerState state = AppRun.state();
        ServerState.User user = AppRun.newStaff("13700002121", "abc123");
        AppRun.signIn("13700002121", "abc123");
        ChangePhoneActivity screen = AppRun.open(new Intent(AppRun.app(), ChangePhoneActivity.class));
        AppRun.type(screen, "et_phone", "13700002129");
        AppRun.tap(screen, "btn_get_code");
        assertEquals("验证码已发送至您的手机，请注意查收", AppRun.latestToast());
        // The arriving SMS fills in the code, so the test never types it.
        AppRun.receiveSms("10690000", state.smsText("13700002129"));
        AppRun.tap(screen, "btn_save");

        assertEquals("手机号修改成功，请重新登录", AppRun.latestToast());
        // the logout opens the login, and so does the screen
        assertEquals(LoginActivity.class.getName(), AppRun.nextIntent().getComponent().getClassName());
        LoginActivity login = AppRun.next();
        assertEquals("13700002129", user.phone);
        // The server clears the session key, so the user must sign in again.
        assertNull(user.sessionKey);
        AppRun.type(login, "et_telephone", "13700002129");
        AppRun.type(login, "set_pwd", "abc123");
        AppRun.tap(login, "login");
        assertTrue(AppRun.next() instanceof TabHomeFragmentActivity);
    }

    @Test
    public void wrongCodeOrANumberWithAnAccountShowsTheMessageAndKeepsThePhone() {
        ServerState state = AppRun.state();
        ServerState.User user = AppRun.newStaff("13700002122", "abc123");
        AppRun.signIn("13700002122", "abc123");
        ChangePhoneActivity screen = AppRun.open(new Intent(AppRun.app(), ChangePhoneActivity.class));
        // The seeded user's number, which already has an account.
        AppRun.type(screen, "et_phone", AppRun.PHONE);
        AppRun.tap(screen, "btn_get_code");
        assertEquals("该手机号已注册", AppRun.latestToast());

        AppRun.type(screen, "et_phone", "13700002128");
        AppRun.tap(screen, "btn_get_code");
        // Types a code that is sure to differ from the one the server stored: "111111" when the
        // stored code is "000000", and "000000" otherwise.
        AppRun.type(screen, "et_code", "000000".equals(state.smsCodes.get("13700002128")) ? "111111" : "000000");
        AppRun.tap(screen, "btn_save");
        assertEquals("验证码错误", AppRun.latestToast());
        assertEquals("13700002122", user.phone);
    }
}
