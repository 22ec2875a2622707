/*
 * Drives the home screen through AppRun against the server state it shares with the app, pinning
 * the attendance clock with at() so the card, the dialogs and the stored punches all see one
 * chosen moment. A test taps a control, then reads the outcome three ways: the punch in the
 * AttendanceState record, the text of the latest dialog, and the labels on the card. Because that
 * state outlives a test, the @After hook restores the clock and drops the location property, and
 * tests that add flags or corrections undo them in finally. Dialog flows keep a fixed order: tap,
 * check nothing is stored yet, then answer the dialog.
 */
package com.calrero.freebird.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.TextView;

import com.calrero.freebird.AppRun;
import com.calrero.freebird.activity.AbnormityActivity;
import com.calrero.freebird.activity.CommonWebViewActivity;
import com.calrero.freebird.activity.TabHomeFragmentActivity;
import com.calrero.freebird.server.AttendanceState;
import com.calrero.freebird.server.ServerState;
import com.calrero.freebird.util.DateUtil;
import com.calrero.freebird.util.PrefUtil;
import com.calrero.freebird.util.UrlConfig;
import com.calrero.freebird.widget.wheel.WheelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Clock;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

/**
 * The work tab of the signed-in staff member: today's card with its hours and red tips, clocking in
 * (on time, late, out of range) and out (early, without an on-work punch, out of range) at the position
 * the location stand-in reports, declaring the work time on a day without a schedule, switching to
 * yesterday's card, the avatar's drawer, and the card's web links. Each test runs on its own day of the
 * server's clock.
 */
@RunWith(RobolectricTestRunner.class)
public class MainAttendanceFragmentTest {

    /**
     * Position handed to the app through the location system property; tests that set it expect
     * the out-of-range dialog, so it must lie outside the punch place's attendance range.
     */
    private static final String AWAY = "39.914562,116.466341";

    /**
     * Runs after every test, passing or failing, so a fixed clock or a forced position never
     * carries over into the next test's sign-in.
     */
    @After
    public void realClockAndPosition() {
        AppRun.state().attendance.clock = Clock.systemDefaultZone();
        System.clearProperty("baidu.location");
    }

    /**
     * Pins the attendance clock to that wall time in the default zone; for example at(day, 9, 20)
     * makes the next punch read 09:20:00. It can be called again after sign-in, as the off-work
     * tests do, because the clock is read when the tap is handled.
     */
    private static void at(LocalDate day, int hour, int minute) {
        ZoneId zone = ZoneId.systemDefault();
        AppRun.state().attendance.clock = Clock.fixed(day.atTime(hour, minute).atZone(zone).toInstant(), zone);
    }

    /**
     * Reads the stored record of the default phone for one day, for checks after taps; recordOf is
     * used instead when seeding a record before sign-in.
     */
    private static AttendanceState.Record record(LocalDate day) {
        return AppRun.state().attendance.record(AppRun.PHONE, day);
    }

    /**
     * Resolves the view by its resource name in the activity and returns its current text as a
     * plain string.
     */
    private static String text(TabHomeFragmentActivity home, String id) {
        return AppRun.<TextView>view(home, id).getText().toString();
    }

    /** A text of the last dialog shown, which may have closed itself since. */
    private static String dialogText(String id) {
        // The id is looked up by name in the dialog's own package, so a name missing from that
        // dialog's layout gives a null view and a NullPointerException on the cast result.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(dialog.getContext().getResources()
                .getIdentifier(id, "id", dialog.getContext().getPackageName()))).getText().toString();
    }

    /**
     * isShown is false when the view or any ancestor is hidden, so this checks what the user can
     * actually see rather than the view's own visibility flag.
     */
    private static boolean shown(TabHomeFragmentActivity home, String id) {
        return AppRun.view(home, id).isShown();
    }

    @Test
    public void cardShowsTheDayTheScheduleAndTheRedTipsOnTheFirstStart() {
        // A Monday at 08:30, before the 09:00 start, so both punch buttons still carry their
        // unpunched labels.
        LocalDate monday = LocalDate.of(2025, 3, 3);
        at(monday, 8, 30);
        ServerState.User user = AppRun.state().user(AppRun.PHONE);
        // The unread expense flag should light the expense tip; no leave flag is set, so the leave
        // tip stays hidden.
        user.expenseUnread = true;
        // A correction from another phone listing this user's staff id among its approvers makes
        // the approval tip count 1.
        AttendanceState.Correction toApprove = new AttendanceState.Correction();
        toApprove.phone = "13900139000";
        toApprove.approverStaffIds.add(user.staffId);
        AppRun.state().attendance.corrections.add(toApprove);
        try {
            TabHomeFragmentActivity home = AppRun.signIn();

            assertEquals("今天", text(home, "menu_center_tv"));
            assertEquals("2025/03/03", text(home, "tv_main_date"));
            assertEquals("星期一", text(home, "tv_main_week"));
            assertEquals("上班 09:00 — 下班 18:00", text(home, "id_main_new_first_line"));
            assertEquals("上班打卡", text(home, "btn_main_work_on"));
            assertEquals("下班打卡", text(home, "btn_main_work_off"));
            assertTrue(shown(home, "iv_main_baoxiao_tip"));
            assertFalse(shown(home, "iv_main_leave_tip"));
            assertEquals("1", text(home, "iv_main_approval_process_tip"));
            assertFalse(shown(home, "im_main_look_yesterday_left"));
        } finally {
            user.expenseUnread = false;
            AppRun.state().attendance.corrections.remove(toApprove);
        }
    }

    @Test
    public void clockingInOnTimeRecordsThePunchAndTheCardShowsIt() {
        LocalDate monday = LocalDate.of(2025, 3, 10);
        // 08:50 is ten minutes before the 09:00 start, so the tap stores the punch straight away
        // with no confirm dialog.
        at(monday, 8, 50);
        TabHomeFragmentActivity home = AppRun.signIn();

        AppRun.tap(home, "btn_main_work_on");

        assertEquals("08:50:00", record(monday).on.time);
        assertEquals("中关村大厦", record(monday).on.place);
        // The success dialog names the day's rank in its title and awards one flower, read from
        // its number view as 1朵.
        assertTrue(dialogText("tv_title").startsWith("上班打卡成功，今天第"));
        assertEquals("1朵", dialogText("number"));
        // The workOn preference holds the day of the on-work punch as yyyyMMdd; it is compared
        // with new Date(), the device's real date, not the pinned attendance clock.
        assertEquals(DateUtil.format("yyyyMMdd", new Date()), PrefUtil.getString("workOn", ""));
        assertEquals("上班已打卡", text(home, "btn_main_work_on"));
        // The punch line is found among all texts under the window, with two spaces before the
        // off-work half that still reads 未打卡.
        assertTrue(AppRun.texts(home.getWindow().getDecorView()).contains("上班 08:50 中关村大厦  下班 未打卡"));
    }

    @Test
    public void withGpsOffTheAppAsksFirstAndStillClocksInWithoutIt() {
        LocalDate monday = LocalDate.of(2025, 5, 19);
        at(monday, 8, 40);
        TabHomeFragmentActivity home = AppRun.signIn();
        LocationManager location = (LocationManager) AppRun.app().getSystemService(Context.LOCATION_SERVICE);
        // GPS is switched off on the shadow location manager after sign-in, so only the punch tap
        // meets it.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);

        AppRun.tap(home, "btn_main_work_on");
        // The GPS prompt comes before any punch; the day's record still has no on-work punch while
        // it shows.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.texts(prompt.getWindow().getDecorView()).contains("主人，你的GPS没有打开，定位可能不准哦~！是否打开GPS？"));
        assertNull(record(monday).on);
        // Declining to open GPS goes on with the punch at the pinned 08:40 instead of cancelling
        // it.
        AppRun.tapText(prompt.getWindow().getDecorView(), "取消");

        assertEquals("08:40:00", record(monday).on.time);
    }

    @Test
    public void clockingInLateAsksAndRecordsTheLatePunch() {
        LocalDate monday = LocalDate.of(2025, 3, 17);
        // 09:20 against the 09:00 start gives 20 minutes late, the figure both dialogs quote.
        at(monday, 9, 20);
        TabHomeFragmentActivity home = AppRun.signIn();

        AppRun.tap(home, "btn_main_work_on");
        assertEquals("上班时间09:00已过，您迟到了20分钟", dialogText("contenta"));
        assertNull(record(monday).on);
        // In this dialog the cancel button is the one that goes on with the late punch; only after
        // it does the record hold 09:20:00.
        AppRun.tap(home, "btn_cancel");

        assertEquals("09:20:00", record(monday).on.time);
        assertEquals("迟到打卡成功，您今天迟到了20分钟", dialogText("contenta"));
        assertEquals("上班已打卡", text(home, "btn_main_work_on"));
    }

    @Test
    public void forgottenOnWorkPunchOpensTheFillInPage() {
        // 09:40 is late too; this time the late dialog's OK button takes the fill-in route instead
        // of punching.
        at(LocalDate.of(2025, 3, 24), 9, 40);
        TabHomeFragmentActivity home = AppRun.signIn();
        AppRun.tap(home, "btn_main_work_on");

        AppRun.tap(home, "btn_ok");

        Intent page = AppRun.nextIntent();
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page's URL is the home fill-in address with the signType=0 query appended.
        assertEquals(UrlConfig.showHomeFillSignInUrl + "?signType=0", page.getStringExtra("webUrl"));
    }

    @Test
    public void clockingInOutOfRangeOffersTheCorrectedPunch() {
        LocalDate monday = LocalDate.of(2025, 3, 31);
        at(monday, 8, 45);
        // Set before sign-in so the position the app reads for the punch is AWAY from the start.
        System.setProperty("baidu.location", AWAY);
        TabHomeFragmentActivity home = AppRun.signIn();

        AppRun.tap(home, "btn_main_work_on");
        assertTrue(dialogText("contenta").startsWith("您不在中关村大厦考勤范围内"));
        // OK on the out-of-range dialog opens the correction screen instead of punching.
        AppRun.tap(home, "btn_ok");

        Intent correction = AppRun.nextIntent();
        assertEquals(AbnormityActivity.class.getName(), correction.getComponent().getClassName());
        // The on-work correction carries type 1, the off-work one below type 2, and in both cases
        // no punch is stored.
        assertEquals(1, correction.getIntExtra("type", 0));
        assertNull(record(monday).on);
    }

    @Test
    public void clockingOutRecordsThePunchWithTheHoursWorked() {
        LocalDate monday = LocalDate.of(2025, 4, 7);
        // The on-work punch at 08:55 goes through the UI, then the clock moves to 18:10 for the
        // off-work tap.
        at(monday, 8, 55);
        TabHomeFragmentActivity home = AppRun.signIn();
        AppRun.tap(home, "btn_main_work_on");
        // 18:10 minus 08:55 is 9 hours 15 minutes, the figure in the dialog and in the card's hour
        // and minute fields.
        at(monday, 18, 10);

        AppRun.tap(home, "btn_main_work_off");

        assertEquals("18:10:00", record(monday).off.time);
        assertEquals("下班打卡成功，今天工作了9小时15分", dialogText("contenta"));
        // Unlike workOn, the workOff preference stores the date as yyyy年MM月dd日, again compared
        // with the real device date.
        assertEquals(DateUtil.format("yyyy年MM月dd日", new Date()), PrefUtil.getString("workOff", ""));
        assertEquals("下班已打卡", text(home, "btn_main_work_off"));
        assertEquals("9", text(home, "tv_main_work_time_hour"));
        assertEquals("15", text(home, "tv_main_work_time_minute"));
    }

    @Test
    public void leavingEarlyAsksFirstThenRecordsIt() {
        LocalDate monday = LocalDate.of(2025, 4, 14);
        // The on-work punch is seeded straight into the server record before sign-in, so only the
        // off-work flow goes through the UI.
        AttendanceState.Record today = AppRun.state().attendance.recordOf(AppRun.PHONE, monday);
        today.on = new AttendanceState.Punch();
        today.on.time = "08:55:00";
        // 17:30 is 30 minutes before 18:00, so the app asks first; 08:55 to 17:30 is 8 hours 35
        // minutes, both numbers in the final message.
        at(monday, 17, 30);
        TabHomeFragmentActivity home = AppRun.signIn();
        AppRun.tap(home, "btn_main_work_off");
        assertEquals("还没到下班时间18:00，现在打卡算早退，确定打卡吗？", dialogText("contenta"));
        assertNull(record(monday).off);

        // Here OK confirms the early punch and stores it.
        AppRun.tap(home, "btn_ok");

        assertEquals("17:30:00", record(monday).off.time);
        assertEquals("下班打卡成功，您早退了30分钟，今天工作了8小时35分", dialogText("contenta"));
    }

    @Test
    public void clockingOutWithoutClockingInOffersTheMakeUpPage() {
        LocalDate monday = LocalDate.of(2025, 4, 21);
        // No on-work punch exists for this day, so the off-work tap at 18:05 punches at once and
        // then asks about the missing one.
        at(monday, 18, 5);
        TabHomeFragmentActivity home = AppRun.signIn();

        AppRun.tap(home, "btn_main_work_off");
        assertEquals("下班打卡成功。今天没有上班打卡记录，现在补打卡吗？", dialogText("contenta"));
        // The off-work punch is already stored before the make-up question is answered.
        assertEquals("18:05:00", record(monday).off.time);
        AppRun.tap(home, "btn_ok");

        Intent page = AppRun.nextIntent();
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        // This make-up page is fillSignInUrl as it stands, with no signType query, unlike the late
        // fill-in route.
        assertEquals(UrlConfig.fillSignInUrl, page.getStringExtra("webUrl"));
    }

    @Test
    public void clockingOutOutOfRangeOffersTheCorrectedOffWorkPunch() {
        LocalDate monday = LocalDate.of(2025, 4, 28);
        at(monday, 18, 20);
        System.setProperty("baidu.location", AWAY);
        TabHomeFragmentActivity home = AppRun.signIn();

        AppRun.tap(home, "btn_main_work_off");
        assertTrue(dialogText("contenta").startsWith("您不在中关村大厦考勤范围内"));
        // OK opens the correction screen with type 2 and leaves the off-work punch empty.
        AppRun.tap(home, "btn_ok");

        Intent correction = AppRun.nextIntent();
        assertEquals(AbnormityActivity.class.getName(), correction.getComponent().getClassName());
        assertEquals(2, correction.getIntExtra("type", 0));
        assertNull(record(monday).off);
    }

    @Test
    public void onADayWithoutScheduleTheWorkTimeIsDeclaredOnTheTimeWheel() {
        LocalDate saturday = LocalDate.of(2025, 5, 3);
        // A Saturday has no schedule, so the button offers 我要上班 rather than a normal punch.
        at(saturday, 11, 0);
        TabHomeFragmentActivity home = AppRun.signIn();
        assertEquals("我要上班", text(home, "btn_main_work_on"));
        // The first tap only turns the button into 补打上班卡; the second opens the time wheel, titled
        // with the day.
        AppRun.tap(home, "btn_main_work_on");
        assertEquals("补打上班卡", text(home, "btn_main_work_on"));

        AppRun.tap(home, "btn_main_work_on");
        assertEquals("实际上班时间", text(home, "tv_share_title"));
        assertEquals("2025年05月03", text(home, "tv_date"));
        // The wheels named wv_birth_year and wv_birth_month set the hour and the minute here: item
        // 10 and item 30 give 10:30, stored as 10:30:00.
        AppRun.<WheelView>view(home, "wv_birth_year").setCurrentItem(10);
        AppRun.<WheelView>view(home, "wv_birth_month").setCurrentItem(30);
        AppRun.tap(home, "btn_myinfo_sure");

        assertEquals("10:30:00", record(saturday).on.time);
        // declared marks a self-reported time, and the card then shows 自报 where a place would be.
        assertTrue(record(saturday).on.declared);
        assertEquals("已记录实际上班时间 10:30", dialogText("contenta"));
        assertTrue(AppRun.texts(home.getWindow().getDecorView()).contains("上班 10:30 自报  下班 未打卡"));
    }

    @Test
    public void theArrowsSwitchBetweenYesterdaysAndTodaysCard() {
        LocalDate monday = LocalDate.of(2025, 5, 12);
        // Yesterday's record is seeded for the Monday and the clock set to the next day, so the
        // left arrow has a card to go back to.
        AttendanceState.Record yesterday = AppRun.state().attendance.recordOf(AppRun.PHONE, monday);
        yesterday.on = new AttendanceState.Punch();
        yesterday.on.time = "08:59:00";
        yesterday.on.place = "中关村大厦";
        at(monday.plusDays(1), 8, 30);
        TabHomeFragmentActivity home = AppRun.signIn();
        // On today's card the arrow forward is hidden.
        assertFalse(shown(home, "im_main_look_today_right"));

        AppRun.tap(home, "im_main_look_yesterday_left");
        assertEquals("昨天", text(home, "menu_center_tv"));
        assertEquals("2025/05/12", text(home, "tv_main_date"));
        assertTrue(AppRun.texts(home.getWindow().getDecorView()).contains("上班 08:59 中关村大厦  下班 未打卡"));
        // Yesterday's card hides the punch buttons and its own back arrow, so only one day back
        // can be viewed.
        assertFalse(shown(home, "ll_main_bottom_btn"));
        assertFalse(shown(home, "im_main_look_yesterday_left"));

        AppRun.tap(home, "im_main_look_today_right");
        assertEquals("今天", text(home, "menu_center_tv"));
        assertEquals("2025/05/13", text(home, "tv_main_date"));
        // Returning to today brings the punch buttons back.
        assertTrue(shown(home, "ll_main_bottom_btn"));
    }

    @Test
    public void theAvatarOpensTheDrawer() {
        TabHomeFragmentActivity home = AppRun.signIn();

        AppRun.tap(home, "rl_menu_left");

        DrawerLayout drawer = AppRun.view(home, "id_drawerLayout");
        // Nothing draws the view in the test, so each of 40 steps runs 20 ms of the main looper
        // and calls computeScroll by hand to move the drawer's open animation on, 800 ms in all.
        for (int frame = 0; frame < 40; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        // The drawer header shows the signed-in user's company name.
        assertEquals("自由鸟科技有限公司", text(home, "tv_company"));
    }

    @Test
    public void theAttendanceRecordLinkOpensItsPage() {
        TabHomeFragmentActivity home = AppRun.signIn();

        // layout_score opens the attendance detail address in the shared web activity.
        AppRun.tap(home, "layout_score");

        Intent page = AppRun.nextIntent();
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(UrlConfig.signInDetailUrl, page.getStringExtra("webUrl"));
    }
}
