/*
 * Tests the outing sign-in form opened from the work tab. openForm makes the staff account if
 * needed, signs in and taps the outing entry. The first test fixes the attendance clock, checks
 * the defaults, picks a nearby place, a photo, the client reason, a company and a note, and then
 * checks every stored field of the outing and the return home. The other tests check the records
 * link, the cases where nothing is sent, and an account under review. The @After method restores
 * the real clock after each test.
 */
package com.calrero.freebird.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Base64;
import android.widget.ListView;
import android.widget.TextView;

import com.calrero.freebird.AppRun;
import com.calrero.freebird.R;
import com.calrero.freebird.server.AwayState;
import com.calrero.freebird.util.PrefUtil;
import com.calrero.freebird.util.UrlConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Clock;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

/**
 * The outing sign-in (外出签到) from the work tab: the position and its address from the location
 * stand-in, a nearby place picked instead, a photo from the camera, a reason from the drawer ('拜访客户'
 * also asks for the client's company) and a note, sent with the approvers the server names; the outing
 * is stored with its time, place and photo and the app goes home. Its records link opens the outing
 * history. Without a photo or the client's company nothing is sent; an over-long company name, or an
 * account still under review, stops the sending with a message.
 */
@RunWith(RobolectricTestRunner.class)
public class SubmitActivityTest {

    @After
    public void realClock() {
        // A test may fix the attendance clock, so it is put back to the system clock after every
        // test.
        AppRun.state().attendance.clock = Clock.systemDefaultZone();
    }

    /** The outing form as the work tab opens it, for a staff member of that phone. */
    static SubmitActivity openForm(String phone) {
        // The staff account is created only if this phone has none yet, so a test may prepare the
        // account first.
        if (AppRun.state().user(phone) == null) {
            AppRun.newStaff(phone, "abc123");
        }
        TabHomeFragmentActivity home = AppRun.signIn(phone, "abc123");
        AppRun.tap(home, "ll_main_check_out");
        return AppRun.next();
    }

    private static List<AwayState.Outing> outings(String phone) {
        // outings() looks only at today as the attendance clock sees it, which is the fixed day
        // when a test sets one.
        LocalDate today = AppRun.state().attendance.today();
        return AppRun.state().away.outings(phone, today, today);
    }

    private static String text(SubmitActivity form, String id) {
        return AppRun.<TextView>view(form, id).getText().toString();
    }

    @Test
    public void outingWithPhotoPlaceClientAndNoteIsStoredThenGoesHome() {
        ZoneId zone = ZoneId.systemDefault();
        // The clock is fixed at a known minute, so the stored outing time can be checked exactly.
        AppRun.state().attendance.clock = Clock.fixed(LocalDate.of(2025, 6, 3).atTime(15, 20).atZone(zone).toInstant(),
                zone);
        // The unread-outing flag on the account makes the form show its tip marker.
        AppRun.newStaff("13100131501", "abc123").outUnread = true;
        SubmitActivity form = openForm("13100131501");
        assertTrue(AppRun.view(form, "iv_main_check_out_tip").isShown());
        assertEquals("北京市海淀区中关村大街27号", text(form, "tv_address_detial"));
        // Before any choice, the reason row shows its default value.
        assertEquals("外出办事", ((TextView) AppRun.view(form, "reason").findViewById(R.id.check_value)).getText()
                .toString());
        // The two approver names come from the server when the form opens.
        assertEquals("张伟", text(form, "tv_process_name1"));
        assertEquals("李红", text(form, "tv_process_name2"));

        AppRun.tap(form, "rl_address");
        LocationPoiActivity places = AppRun.next();
        // Choosing row 1 of the place list and confirming returns that place's address and
        // coordinates to the form.
        AppRun.<ListView>view(places, "lvPoiList").performItemClick(null, 1, 1);
        AppRun.tap(places, "tv_menu");
        AppRun.returnResult(form, places);
        assertEquals(places.address, text(form, "tv_address_detial"));
        AppRun.tap(form, "rl_carema");
        AppRun.answerWithPicture(form, Color.BLUE);
        AppRun.tap(form, "reason");
        // Drawer position 1 is the client-visit reason, which makes the company field appear.
        AppRun.pick(form, "select_listview", 1);
        assertTrue(AppRun.view(form, "rl_company").isShown());
        AppRun.type(form, "et_company", "星海科技有限公司");
        AppRun.type(form, "et_declare", "签年度维护合同");
        AppRun.tap(form, "submit");

        List<AwayState.Outing> stored = outings("13100131501");
        assertEquals(1, stored.size());
        AwayState.Outing outing = stored.get(0);
        // The time is the fixed clock's minute written as fourteen digits, with zero seconds.
        assertEquals("20250603152000", outing.time);
        assertEquals(places.address, outing.place);
        assertEquals(places.latitude, outing.latitude, 1e-6);
        assertEquals(places.longitude, outing.longitude, 1e-6);
        assertEquals("拜访客户", outing.category);
        assertEquals("星海科技有限公司", outing.company);
        assertEquals("签年度维护合同", outing.note);
        byte[] photo = Base64.decode(outing.photo, Base64.DEFAULT);
        assertNotNull(BitmapFactory.decodeByteArray(photo, 0, photo.length));
        // Approvers are sent as staff ids in this order, 3 then 2.
        assertEquals(List.of(3L, 2L), outing.approverStaffIds);
        assertEquals("外勤签到信息正奔向审批人", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.contenta))
                .getText().toString());
        // After the success dialog, the app starts the home screen and the form finishes.
        assertTrue(AppRun.next() instanceof TabHomeFragmentActivity);
        assertTrue(form.isFinishing());
    }

    @Test
    public void recordsLinkOpensTheOutingHistory() {
        SubmitActivity form = openForm("13100131502");
        // Without the unread flag on the account, the tip marker stays hidden.
        assertFalse(AppRun.view(form, "iv_main_check_out_tip").isShown());

        AppRun.tap(form, "ib_score_layout");

        Intent page = AppRun.nextIntent();
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(UrlConfig.outingListUrl, page.getStringExtra("webUrl"));
    }

    @Test
    public void withoutPhotoOrClientOrWithAnOverlongClientNothingIsSent() {
        SubmitActivity form = openForm("13100131503");
        // Without a photo, submit sends nothing.
        AppRun.tap(form, "submit");
        assertTrue(outings("13100131503").isEmpty());

        AppRun.tap(form, "rl_carema");
        AppRun.answerWithPicture(form, Color.GREEN);
        AppRun.tap(form, "reason");
        AppRun.pick(form, "select_listview", 1);
        // With the client reason chosen but no company typed, submit still sends nothing.
        AppRun.tap(form, "submit");
        assertTrue(outings("13100131503").isEmpty());

        AppRun.type(form, "et_company", "北京星海云端信息科技股份有限公司第一分公司华北大区海淀营业部二组");
        // The length check runs as the company name is typed, and sending is then refused.
        assertEquals("公司名称过长，请重新填写", AppRun.latestToast());
        AppRun.tap(form, "submit");
        assertTrue(outings("13100131503").isEmpty());
    }

    @Test
    public void anAccountUnderReviewIsSentHomeWithoutSigningIn() {
        SubmitActivity form = openForm("13100131504");
        AppRun.tap(form, "rl_carema");
        AppRun.answerWithPicture(form, Color.RED);
        // The "approving" preference marks the account as under review. It is cleared in finally
        // so later tests are not affected.
        PrefUtil.putBoolean("approving", true);
        try {
            AppRun.tap(form, "submit");
        } finally {
            PrefUtil.putBoolean("approving", false);
        }

        assertEquals("主人，你的信息管理员还在审核。\n先体验一下别的功能吧~",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.contenta)).getText().toString());
        assertTrue(outings("13100131504").isEmpty());
        // The review message is shown, nothing is stored, and the app goes home instead.
        assertTrue(AppRun.next() instanceof TabHomeFragmentActivity);
    }
}
