/*
 * Drives the password-reset screen using the fake server's SMS codes. The code sent to a phone is
 * read back from ServerState.smsCodes and typed in, so the test never depends on its value. The
 * happy path ends on the login screen, where AppRun.onlyTheNewPasswordSignsIn checks both
 * passwords. The failing path checks each toast and that the stored password hash is unchanged.
 */
package com.calrero.freebird.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.calrero.freebird.AppRun;
import com.calrero.freebird.server.ServerState;
import com.calrero.swift.util.Md5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Resetting a forgotten password by SMS code: back at the login, the new password signs in and the old
 * one no longer does; an unknown phone or a wrong code changes nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class FindPwdActivityTest {

    @Test
    public void smsCodeAndNewPasswordLeadBackToLoginWhereOnlyTheNewOneSignsIn() {
        ServerState state = AppRun.state();
        AppRun.newStaff("13700000021", "oldpass1");
        FindPwdActivity screen = AppRun.open(new Intent(AppRun.app(), FindPwdActivity.class));
        AppRun.type(screen, "et_telephone", "13700000021");
        AppRun.tap(screen, "btn_send_code");
        // The code only exists in smsCodes after the send tap, so the send must come first.
        AppRun.type(screen, "et_validate_code", state.smsCodes.get("13700000021"));
        AppRun.type(screen, "et_new_pwd", "newpass1");
        AppRun.tap(screen, "use_new_pwd");
        // Four seconds let the delayed return to the login screen happen.
        AppRun.settle(4000);
        LoginActivity login = AppRun.next();

        AppRun.onlyTheNewPasswordSignsIn(login, "13700000021", "oldpass1", "newpass1");
    }

    @Test
    public void unknownPhoneOrWrongCodeShowTheMessageAndKeepThePassword() {
        ServerState state = AppRun.state();
        // addUser takes the MD5 of the password, the same form that is compared at the end.
        state.addUser("13700000022", Md5Util.md5("oldpass1"));
        FindPwdActivity screen = AppRun.open(new Intent(AppRun.app(), FindPwdActivity.class));
        // This number is not registered, so sending a code is refused.
        AppRun.type(screen, "et_telephone", "13700000029");
        AppRun.tap(screen, "btn_send_code");
        assertEquals("该手机号尚未注册", AppRun.latestToast());

        AppRun.type(screen, "et_telephone", "13700000022");
        AppRun.tap(screen, "btn_send_code");
        // Always picks a code that differs from the one sent: "000000", or "111111" if "000000"
        // happened to be sent.
        AppRun.type(screen, "et_validate_code", "000000".equals(state.smsCodes.get("13700000022")) ? "111111" : "000000");
        AppRun.type(screen, "et_new_pwd", "newpass1");
        AppRun.tap(screen, "use_new_pwd");
        assertEquals("验证码错误", AppRun.latestToast());
        // A wrong code must leave the stored hash exactly as the old password's MD5.
        assertEquals(Md5Util.md5("oldpass1"), state.user("13700000022").password);
    }
}
