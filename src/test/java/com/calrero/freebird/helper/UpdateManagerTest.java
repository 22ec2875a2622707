/*
 * Checks the update prompt that comes up during sign-in by putting a release on the server before
 * the home screen resumes. offerNewerRelease must run before signIn, and the previous release goes
 * back in finally since the server state is shared with other tests. The download tests tap the
 * dialog's OK and let the app run three seconds before reading the started intent or the toast.
 */
package com.calrero.freebird.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.calrero.freebird.AppRun;
import com.calrero.freebird.R;
import com.calrero.freebird.activity.TabHomeFragmentActivity;
import com.calrero.freebird.server.ServerState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/**
 * The version check on the home screen's resume: a newer release on the server shows the update dialog
 * and the me tab's dot, and 立即更新 downloads its APK and opens the installer; with no newer release
 * nothing shows.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    /** Puts release 1.1 on the server, with storage to download it into; returns the release it replaces. */
    private static ServerState.Release offerNewerRelease(ServerState state) {
        // The download writes to external storage, so the permission is granted and storage marked
        // mounted first.
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ServerState.Release current = state.release;
        ServerState.Release newer = new ServerState.Release();
        // versionCode 2 has to exceed the installed app's code for the dialog to appear;
        // versionName 1.1 ends up in the APK's file name.
        newer.versionCode = 2;
        newer.versionName = "1.1";
        newer.changeLog = "打卡更快";
        state.release = newer;
        return current;
    }

    @Test
    public void newerReleaseShowsTheDialogAndTheUpdateDownloadsItsApkIntoTheInstaller() {
        ServerState state = AppRun.state();
        ServerState.Release current = offerNewerRelease(state);
        try {
            TabHomeFragmentActivity home = AppRun.signIn();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The dialog's body is the release's change log.
            assertEquals("打卡更快", ((TextView) dialog.findViewById(R.id.contenta)).getText().toString());
            assertEquals(View.VISIBLE, AppRun.view(home, "message_new_my").getVisibility());

            AppRun.tap(home, "btn_ok");
            // Three seconds of run time let the download finish and the installer intent start.
            AppRun.settle(3000);
            Intent installer = AppRun.nextIntent();
            assertEquals(Intent.ACTION_VIEW, installer.getAction());
            assertEquals("application/vnd.android.package-archive", installer.getType());
            File apk = new File(installer.getData().getPath());
            assertTrue(apk.getPath().endsWith("freebird-1.1.apk"));
            // More than 64 KiB, 65,536 bytes, shows a real file body was written rather than an
            // empty file.
            assertTrue(apk.length() > 64 * 1024);
        } finally {
            state.release = current;
        }
    }

    @Test
    public void aFailedDownloadClosesTheProgressDialogAndSaysSo() {
        ServerState state = AppRun.state();
        ServerState.Release current = offerNewerRelease(state);
        try {
            TabHomeFragmentActivity home = AppRun.signIn();
            // The release is removed after the dialog is up, so the download that OK starts has
            // nothing to fetch.
            state.release = null;
            AppRun.tap(home, "btn_ok");
            AppRun.settle(3000);

            // progressDialog is a static field of UpdateManager, reachable from this package, and
            // must be closed after the failure.
            assertFalse(UpdateManager.progressDialog.isShowing());
            assertEquals("网络不给力！", AppRun.latestToast());
        } finally {
            state.release = current;
        }
    }

    @Test
    public void noNewerReleaseShowsNothing() {
        TabHomeFragmentActivity home = AppRun.signIn();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Either no dialog was ever shown or the latest one is no longer showing.
        assertTrue(dialog == null || !dialog.isShowing());
        assertNotEquals(View.VISIBLE, AppRun.view(home, "message_new_my").getVisibility());
    }
}
