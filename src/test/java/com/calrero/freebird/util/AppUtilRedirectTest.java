/*
 * Builds server users in chosen states, signs in through the real login screen and reads which
 * activity the redirect started. The maintenance test then keeps the maintenance screen open and
 * checks that resuming it after maintenance ends moves on to home. The last test checks that a
 * newer server-side sign-in ends the app's session at the next launch, and that a release marked
 * forceUpdate shows the update dialog at sign-in. Tests that change shared server state restore it
 * in finally blocks so later tests sign in normally.
 */
package com.calrero.freebird.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.calrero.freebird.AppRun;
import com.calrero.freebird.R;
import com.calrero.freebird.activity.CompanyCodeActivity;
import com.calrero.freebird.activity.ForbiddenIDActivity;
import com.calrero.freebird.activity.LoginActivity;
import com.calrero.freebird.activity.PersonalInfoActivity;
import com.calrero.freebird.activity.SystemMaintenanceActivity;
import com.calrero.freebird.activity.TabHomeFragmentActivity;
import com.calrero.freebird.activity.WorkInfoActivity;
import com.calrero.freebird.server.ServerState;
import com.calrero.swift.util.Md5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The server's redirect codes, each sent from its own state, open their screens through
 * AppUtil.handleApiResult: 0012, 0013, 0014, 0003, 0018 (until maintenance is over), 0002 and 0015.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUtilRedirectTest {

    @Test
    public void unfinishedStepsAndADisabledAccountOpenTheirScreensAtLogin() {
        ServerState state = AppRun.state();
        // No company id leads to the company code screen; a company id without saved personal info
        // leads to personal info; personal info without work info leads to work info.
        assertEquals(CompanyCodeActivity.class, redirectAtLogin(user(state, "13700000041", null, false, false)));
        assertEquals(PersonalInfoActivity.class, redirectAtLogin(user(state, "13700000042", "1001", false, false)));
        assertEquals(WorkInfoActivity.class, redirectAtLogin(user(state, "13700000043", "1001", true, false)));
        ServerState.User disabled = user(state, "13700000044", "1001", true, true);
        // This user has every step done, so the disabled flag alone is what leads to the forbidden
        // screen.
        disabled.disabled = true;
        assertEquals(ForbiddenIDActivity.class, redirectAtLogin(disabled));
    }

    @Test
    public void maintenanceHoldsTheAppUntilItEndsThenGoesHome() {
        ServerState state = AppRun.state();
        ServerState.User user = user(state, "13700000045", "1001", true, true);
        // Turned back off in the finally block so the other tests are not held by maintenance.
        state.maintenance = true;
        try {
            assertEquals(SystemMaintenanceActivity.class, redirectAtLogin(user));
            ActivityController<SystemMaintenanceActivity> screen = Robolectric.buildActivity(
                    SystemMaintenanceActivity.class).setup();
            AppRun.settle();
            // While maintenance holds, the screen's startup check starts nothing.
            assertEquals(null, AppRun.nextIntent());

            state.maintenance = false;
            // Pausing and resuming runs the screen's resume check again, and with maintenance over
            // it now opens home.
            screen.pause().resume();
            assertEquals(TabHomeFragmentActivity.class.getName(), AppRun.nextIntent().getComponent().getClassName());
        } finally {
            state.maintenance = false;
        }
    }

    @Test
    public void aNewerLoginEndsTheSessionAndAForcedReleaseAsksForTheUpdate() {
        ServerState state = AppRun.state();
        AppRun.signIn();
        // A second server-side sign-in for the same user issues a newer session, so the key the
        // app saved is refused and launching the app goes to login.
        state.signIn(state.user(AppRun.PHONE));
        AppRun.open(AppRun.launcherIntent());
        assertEquals(LoginActivity.class.getName(), AppRun.nextIntent().getComponent().getClassName());

        ServerState.Release current = state.release;
        ServerState.Release forced = new ServerState.Release();
        forced.versionCode = 2;
        forced.versionName = "1.1";
        // The dialog title checked below is built from versionName, for example "1.1" gives
        // "1.1版本更新".
        forced.forceUpdate = true;
        state.release = forced;
        try {
            AppRun.signIn();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertEquals("1.1版本更新", ((android.widget.TextView) ShadowDialog.getLatestDialog()
                    .findViewById(R.id.title)).getText().toString());
        } finally {
            // Restored before settling, so anything that still queries the release afterwards sees
            // the original one.
            state.release = current;
            // the update dialog is the process's until it closes
            AppRun.settle();
            // Every dialog shown is dismissed, the forced update dialog included.
            for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
                dialog.dismiss();
            }
            AppRun.settle();
        }
    }

    private static ServerState.User user(ServerState state, String phone, String compId, boolean personal,
            boolean work) {
        // The stored password is the MD5 of abc123, which is the plain text redirectAtLogin types.
        ServerState.User user = state.addUser(phone, Md5Util.md5("abc123"));
        user.compId = compId;
        user.personalInfoSaved = personal;
        user.workInfoSaved = work;
        return user;
    }

    private static Class<?> redirectAtLogin(ServerState.User user) {
        Activity login = AppRun.open(new Intent(AppRun.app(), LoginActivity.class));
        AppRun.type(login, "et_telephone", user.phone);
        AppRun.type(login, "set_pwd", "abc123");
        AppRun.tap(login, "login");
        try {
            // The class of the next started activity; a ClassNotFoundException is wrapped
            // unchecked so callers can compare classes directly.
            return Class.forName(AppRun.nextIntent().getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
