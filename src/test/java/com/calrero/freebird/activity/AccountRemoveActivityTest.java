/*
 * Walks from the home tab's me page through settings and account screens to the unbind
 * confirmation, confirms it, and then checks the login intent and the server's user.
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
 * Unbinding the company account from the me tab's account settings: confirmed, the app goes back to the
 * login, the company no longer holds the user, and the next sign-in asks for a company code.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountRemoveActivityTest {

    @Test
    public void unbindingLeavesTheCompanyAndTheNextSignInAsksForACompanyCode() {
        ServerState.User user = AppRun.newStaff("13700002131", "abc123");
        TabHomeFragmentActivity home = AppRun.signIn("13700002131", "abc123");
        // l_my switches the home activity to the me tab, and iv_set on that same activity opens
        // settings.
        AppRun.tap(home, "l_my");
        AppRun.tap(home, "iv_set");
        SettingActivity settings = AppRun.next();
        AppRun.tap(settings, "iv_setaccount");
        AccountSetActivity account = AppRun.next();
        AppRun.tap(account, "iv_accountset");
        AccountChangeActivity binding = AppRun.next();
        AppRun.tap(binding, "submit");
        AccountRemoveActivity remove = AppRun.next();
        AppRun.tap(remove, "submit_yes");

        Intent login = AppRun.nextIntent();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // loginSuc is read with a default of 0, so a missing extra fails the check.
        assertEquals(0x521, login.getIntExtra("loginSuc", 0));
        // The same User object the server holds loses its company id, which is why the next
        // sign-in lands on CompanyCodeActivity.
        assertNull(user.compId);
        assertEquals("0012", AppRun.state().gate(user));
        assertTrue(AppRun.signIn("13700002131", "abc123") instanceof CompanyCodeActivity);
    }
}
