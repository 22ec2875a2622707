/*
 * Tests that set the signed-in user's process status for categories 1 and 2 in the fake server
 * state, then open the screen and read each row's label, tip dot and enabled state. Each tap is
 * checked through the intent it starts: the form activity, a web page whose URL pageAfterTap
 * returns, or the dialler. Statuses are set before sign-in, so the screen loads them on start.
 */
package com.calrero.freebird.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calrero.freebird.AppRun;
import com.calrero.freebird.server.ShebaoState;
import com.calrero.freebird.util.UrlConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The status of social insurance and housing fund (work tab › 五险一金): each row shows the state the
 * server holds, with its entry enabled as the server says, and opens the form with its transfer id or the
 * record page; the notices open their pages and the service line is dialled.
 */
@RunWith(RobolectricTestRunner.class)
public class WuXianYiJinActivityTest {

    @Test
    public void rowsShowTheServersStatesAndOpenTheFormWithTheTransferId() {
        // Category 1 belongs to the social insurance row and category 2 to the housing fund row,
        // as the form extras below show; only the first is unread.
        status(1, 1).unread = true;
        status(2, 2).unread = false;
        TabHomeFragmentActivity home = AppRun.signIn();
        AppRun.tap(home, "ll_main_insurance");
        WuXianYiJinActivity screen = AppRun.next();

        assertEquals("立即办理", text(screen, "tv_shebao"));
        assertEquals("立即转入", text(screen, "tv_gongjijin"));
        assertEquals(View.VISIBLE, AppRun.view(screen, "im_shebao_tip").getVisibility());
        // The row with nothing unread hides its dot as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, AppRun.view(screen, "im_gongjijin_tip").getVisibility());
        AppRun.tap(screen, "rl_manage_wuxian");
        Intent form = AppRun.nextIntent();
        assertEquals(NewSheBaoActivity.class.getName(), form.getComponent().getClassName());
        // Here the category and the kind both equal the status set for that row: 1 for social
        // insurance, 2 for the housing fund.
        assertEquals(1, form.getIntExtra("category", 0));
        assertEquals(1, form.getIntExtra("kind", 0));
        // 101 and 102 are the transfer ids the server state holds for the two processes.
        assertEquals(101, form.getIntExtra("transferId", 0));
        AppRun.tap(screen, "rl_gongjj");
        form = AppRun.nextIntent();
        assertEquals(2, form.getIntExtra("category", 0));
        assertEquals(2, form.getIntExtra("kind", 0));
        assertEquals(102, form.getIntExtra("transferId", 0));
    }

    @Test
    public void doneProcessesOpenTheirRecordsNoticesTheirPagesAndTheServiceLineIsDialled() {
        // Statuses 5 and 6 are expected to read as done, so the row taps open the record pages
        // instead of the form.
        status(1, 5);
        status(2, 6);
        WuXianYiJinActivity screen = openScreen();
        assertEquals("已办理", text(screen, "tv_shebao"));
        assertEquals("已转入", text(screen, "tv_gongjijin"));

        // The record URLs carry the same transfer ids as query parameters.
        assertEquals(UrlConfig.wuxRecordUrl + "?transferId=101", pageAfterTap(screen, "rl_manage_wuxian"));
        assertEquals(UrlConfig.gongjjRecordUrl + "?transferId=102", pageAfterTap(screen, "rl_gongjj"));
        assertEquals(UrlConfig.yibaoNoticeUrl, pageAfterTap(screen, "yibao"));
        assertEquals(UrlConfig.gongjjNoticeUrl, pageAfterTap(screen, "gongjijin"));
        assertEquals(UrlConfig.shengyuNoticeUrl, pageAfterTap(screen, "shengyu"));
        AppRun.tap(screen, "rl_callphone");
        Intent dial = AppRun.nextIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL only fills in the dialler; it places no call.
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    @Test
    public void aCategoryNotOpenStaysDisabled() {
        status(1, 1);
        // Status 0 marks the category as not open.
        status(2, 0);
        WuXianYiJinActivity screen = openScreen();
        assertEquals("暂未开通", text(screen, "tv_gongjijin"));
        assertFalse(AppRun.view(screen, "rl_gongjj").isEnabled());
        AppRun.tap(screen, "rl_gongjj");
        // The disabled row starts nothing when tapped.
        assertNull(AppRun.nextIntent());
    }

    /** The server holds this status for the signed-in user's process of the category. */
    private static ShebaoState.Process status(int category, int status) {
        // The test relies on process returning the stored object for this phone and category, so
        // setting status here changes what the screen loads.
        ShebaoState.Process process = AppRun.state().shebao.process(AppRun.PHONE, category);
        process.status = status;
        return process;
    }

    private static WuXianYiJinActivity openScreen() {
        AppRun.signIn();
        return AppRun.open(new Intent(AppRun.app(), WuXianYiJinActivity.class));
    }

    private static String text(WuXianYiJinActivity screen, String id) {
        return AppRun.<TextView>view(screen, id).getText().toString();
    }

    private static String pageAfterTap(WuXianYiJinActivity screen, String id) {
        AppRun.tap(screen, id);
        Intent page = AppRun.nextIntent();
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        return page.getStringExtra("webUrl");
    }
}
