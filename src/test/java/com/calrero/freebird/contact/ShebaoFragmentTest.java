/*
 * Signs in a new staff member and walks the welfare list one item at a time: open it, fetch its
 * page as the web view would, then leave and reopen the tab. After each round the opened row's dot
 * must be gone, and the tab's own dot must stay until the last item has been read. The list is
 * looked up again after every reopening, so the rows checked are the ones built from the server's
 * fresh answer.
 */
package com.calrero.freebird.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.calrero.freebird.AppRun;
import com.calrero.freebird.R;
import com.calrero.freebird.activity.CommonWebViewActivity;
import com.calrero.freebird.activity.TabHomeFragmentActivity;
import com.calrero.freebird.server.WelfareState;
import com.calrero.freebird.util.UrlConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * The welfare tab (home › 福利): the company's welfare items from the server, a dot on those not yet
 * opened and on the home's welfare tab while any is; an item opens its page without the action bar, and
 * the page served marks it read.
 */
@RunWith(RobolectricTestRunner.class)
public class ShebaoFragmentTest {

    @Test
    public void itemsShowTheirUnreadDotsAndAnOpenedItemIsReadOnTheServer() throws IOException {
        AppRun.newStaff("13600136801", "abc123");
        TabHomeFragmentActivity home = AppRun.signIn("13600136801", "abc123");
        AppRun.tap(home, "l_shebao");
        // The server's item list gives the expected row count and order.
        List<WelfareState.Item> items = AppRun.state().welfare.items;
        ViewGroup list = list(home);
        assertEquals(items.size(), list.getChildCount());
        assertEquals("五险材料上传", AppRun.texts(list.getChildAt(0)).get(0));
        // A new staff member has read nothing, so row 0 starts with its dot.
        assertEquals(View.VISIBLE, dot(list, 0));
        assertEquals(View.VISIBLE, AppRun.view(home, "message_new_shebao").getVisibility());

        for (int i = 0; i < items.size(); i++) {
            list.getChildAt(i).performClick();
            CommonWebViewActivity page = AppRun.next();
            // The intent's showaction extra is false, and the activity's action bar is indeed
            // hidden below.
            assertFalse(page.getIntent().getBooleanExtra("showaction", true));
            assertEquals(items.get(i).itemUrl, page.getIntent().getStringExtra("webUrl"));
            assertFalse(page.getActionBar().isShowing());
            // The shadow web view only records the URL it was asked to load, so load fetches it
            // here; only then is the item marked read.
            load(page);
            assertTrue(items.get(i).readBy.contains("13600136801"));
            // back on the tab, which asks the server again
            AppRun.tap(home, "l_work");
            AppRun.tap(home, "l_shebao");
            list = list(home);
            assertEquals(View.GONE, dot(list, i));
            // With three items, for instance, the tab's dot stays after the first and second
            // rounds and goes after the third.
            assertEquals(i < items.size() - 1 ? View.VISIBLE : View.GONE,
                    AppRun.view(home, "message_new_shebao").getVisibility());
        }
    }

    private static ViewGroup list(TabHomeFragmentActivity home) {
        // The welfare fragment is found by its tag 3, and its rows live in ll_phone.
        return (ViewGroup) home.getSupportFragmentManager().findFragmentByTag("3").getView().findViewById(R.id.ll_phone);
    }

    private static int dot(ViewGroup list, int row) {
        return list.getChildAt(row).findViewById(R.id.tv_xssp_tips).getVisibility();
    }

    /** The web view loads its page: the web host (the stand-in) serves it, with the web view's cookies. */
    private static void load(CommonWebViewActivity page) throws IOException {
        // The URL is whatever the app asked the web view to load, query included.
        String url = shadowOf((WebView) AppRun.view(page, "webview")).getLastLoadedUrl();
        HttpURLConnection http = (HttpURLConnection) new URL(
                url.replace(UrlConfig.webHost, AppRun.serverUp().getBaseUrl())).openConnection();
        // Sending the web view's cookies for that URL lets the server tell which user opened the
        // page.
        http.setRequestProperty("Cookie", CookieManager.getInstance().getCookie(url));
        try (InputStream in = http.getInputStream()) {
            // The body is read fully so the request completes before the read mark is checked.
            in.readAllBytes();
        }
    }
}
