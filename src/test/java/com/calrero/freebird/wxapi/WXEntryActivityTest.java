/*
 * Walks from the home screen's me tab through the share popup to the invite screen, then checks
 * the screen's type, its instruction text and the link it holds. The link is fetched for real to
 * see it serves a download, and tapping the WeChat share button with no WeChat present must give
 * the install toast. The helper option finds the popup entry by its exact text.
 */
package com.calrero.freebird.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrero.freebird.AppRun;
import com.calrero.freebird.activity.TabHomeFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;

/**
 * Inviting colleagues from the me tab: the screen takes the invite link from the server (the app's
 * download, with the company code), which is what goes to WeChat; with no WeChat on the phone, sharing
 * says so.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void colleagueInviteTakesTheServersLinkAndSharingWithoutWeChatSaysSo() throws Exception {
        TabHomeFragmentActivity home = AppRun.signIn();
        AppRun.tap(home, "l_my");
        AppRun.tap(home, "iv_share");
        // The popup's content view is searched for the entry whose text matches, and that view is
        // clicked.
        option(shadowOf(AppRun.app()).getLatestPopupWindow().getContentView(), "邀请同事使用").performClick();
        WXEntryActivity invite = AppRun.next();
        // The type field is 1 when the screen is opened from this entry.
        assertEquals(1, invite.type);
        assertTrue(AppRun.texts(invite.getWindow().getDecorView()).contains("方法一：让同事扫描以下二维码，"));

        assertTrue(invite.shareUrl.contains("compCode=FB2026AB"));
        try (InputStream download = new URL(invite.shareUrl).openStream()) {
            // An APK is a zip archive, and zip data begins with 'P', so the link serves the file
            // rather than a page.
            assertEquals('P', download.read());
        }
        AppRun.tap(invite, "ll_btn_share_weixin");
        // No WeChat is installed in the test environment, so sharing ends in this toast.
        assertEquals("您没有安装微信，请安装", AppRun.latestToast());
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given text, or null
     * when no view in the tree matches.
     */
    private static View option(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = option(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
