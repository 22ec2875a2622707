/*
 * Covers registering a new phone. The first test opens the agreement page, requests an SMS code,
 * and reads that code from the server state. It then sets a password and registers, and checks the
 * company-code screen follows, the server stores the MD5 of the password, and the session key is
 * saved on the phone. The second test walks through a malformed number, an already registered
 * number and a wrong code. Each shows its message and no account or navigation results.
 */
package com.calrero.freebird.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.calrero.freebird.AppRun;
import com.calrero.freebird.R;
import com.calrero.freebird.server.ServerState;
import com.calrero.freebird.util.UrlConfig;
import com.calrero.swift.util.Md5Util;
import com.calrero.swift.util.SessionStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Registering a new phone: its SMS code and a password make the account, signed in, and the company
 * code screen follows; the mistakes the screen and the server check make no account.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Test
    public void newPhoneWithItsSmsCodeAndAPasswordMakesAnAccountSignedInThenAsksForTheCompany() {
        ServerState state = AppRun.state();
        RegisterActivity screen = AppRun.open(new Intent(AppRun.app(), RegisterActivity.class));
        AppRun.tap(screen, "xieyi");
        // The agreement link opens the web page at UrlConfig.userAgreementUrl.
        assertEquals(UrlConfig.userAgreementUrl, AppRun.nextIntent().getStringExtra("webUrl"));

        AppRun.type(screen, "et_telephone", "13700000011");
        AppRun.tap(screen, "get_code");
        // The code typed is the one the server recorded for this phone when get_code was tapped.
        AppRun.type(screen, "validate_telephone", state.smsCodes.get("13700000011"));
        AppRun.type(screen, "set_pwd", "secret1");
        AppRun.tap(screen, "register");

        assertTrue(AppRun.next() instanceof CompanyCodeActivity);
        ServerState.User user = state.user("13700000011");
        assertEquals(Md5Util.md5("secret1"), user.password);
        // The session key the server issued on registering is saved on the phone, so the user is
        // signed in.
        assertEquals(user.sessionKey, SessionStore.getSessionKey(AppRun.app()));
    }

    @Test
    public void malformedOrRegisteredPhoneEmptyOrWrongCodeShowTheirMessageAndMakeNoAccount() {
        ServerState state = AppRun.state();
        RegisterActivity screen = AppRun.open(new Intent(AppRun.app(), RegisterActivity.class));

        // The number is rejected on the phone itself with the app's own string, before any
        // request.
        AppRun.type(screen, "et_telephone", "23456789012");
        AppRun.tap(screen, "get_code");
        assertEquals(screen.getString(R.string.phone_pwd_number), AppRun.latestToast());

        AppRun.type(screen, "et_telephone", AppRun.PHONE);
        AppRun.tap(screen, "get_code");
        assertEquals("该手机号已注册，请直接登录", AppRun.latestToast());
        // For the already registered default phone, no SMS code is issued.
        assertNull(state.smsCodes.get(AppRun.PHONE));

        AppRun.type(screen, "et_telephone", "13700000012");
        AppRun.tap(screen, "get_code");
        AppRun.type(screen, "set_pwd", "secret1");
        // Without a code typed, the register button stays unclickable even though a password is
        // set.
        assertFalse(AppRun.view(screen, "register").isClickable());
        // Either of these two codes is chosen so that the typed code always differs from the one
        // the server sent.
        AppRun.type(screen, "validate_telephone", "000000".equals(state.smsCodes.get("13700000012")) ? "111111" : "000000");
        AppRun.tap(screen, "register");
        assertEquals("验证码错误", AppRun.latestToast());
        assertNull(state.user("13700000012"));
        // A wrong code creates no user and starts no screen.
        assertNull(AppRun.nextIntent());
    }
}
