/*
 * Runs the launcher intent against the preferences that AppUtil and SessionStore keep, which
 * decide where it goes. With the guide flag set and an empty device UUID, it reports the device
 * and opens GuideActivity. Otherwise it opens the login with the stored user name, or home once a
 * session exists.
 */
package com.calrero.freebird.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.calrero.freebird.AppRun;
import com.calrero.freebird.server.ServerState;
import com.calrero.freebird.util.AppUtil;
import com.calrero.swift.request.RequestHelper;
import com.calrero.swift.util.SessionStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The launcher: the first launch reports the device and shows the guide, whose button registers; later
 * launches go home with a session, and to the login with only a stored user name.
 */
@RunWith(RobolectricTestRunner.class)
public class LPStarterActivityTest {

    @Test
    public void firstLaunchReportsTheDeviceKeepsItsUuidAndShowsTheGuideThatLeadsToRegistering() {
        ServerState state = AppRun.state();
        // a fresh install: the preference file that the app's helpers keep is process-wide
        AppUtil.setShareGuideShown(true);
        // An empty UUID makes the launch report the device; the UUID it then stores must be among
        // the server's devices.
        AppUtil.setPref(RequestHelper.deviceUuidKey, "");

        AppRun.open(AppRun.launcherIntent());
        GuideActivity guide = AppRun.next();

        String uuid = AppUtil.getPref(RequestHelper.deviceUuidKey, "");
        assertTrue(state.devices.containsValue(uuid));
        AppRun.tap(guide, "btn_guide_register");
        assertTrue(AppRun.next() instanceof RegisterActivity);
        // Moving on to register also finishes the guide.
        assertTrue(guide.isFinishing());
    }

    @Test
    public void laterLaunchGoesToLoginWithTheStoredNameAndHomeWithAStoredSession() {
        AppUtil.setShareGuideShown(false);
        // Only the user name is stored, with no sign-in, so the launch lands on the login with the
        // phone already filled in.
        SessionStore.saveUsername(AppRun.app(), AppRun.PHONE);
        AppRun.open(AppRun.launcherIntent());
        LoginActivity login = AppRun.next();
        assertEquals(AppRun.PHONE, ((EditText) AppRun.view(login, "et_telephone")).getText().toString());

        // After signing in, the same launcher intent goes home instead.
        AppRun.signIn();
        AppRun.open(AppRun.launcherIntent());
        assertTrue(AppRun.next() instanceof TabHomeFragmentActivity);
    }
}
