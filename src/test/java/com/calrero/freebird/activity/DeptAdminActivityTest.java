/*
 * Checks DeptAdminActivity against ServerState, once for a manager and once for staff with no
 * team. The manager test fixes the attendance clock to the morning after a chosen day and adds
 * punches, an outing and a correction. It removes them in finally, so later tests see the shared
 * state unchanged, and the @After hook puts the real clock back. Accounts and punches come from
 * CheckinInfoActivityTest's constants and its punch helper.
 */
package com.calrero.freebird.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.calrero.freebird.AppRun;
import com.calrero.freebird.server.AttendanceState;
import com.calrero.freebird.server.AwayState;
import com.calrero.freebird.util.UrlConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Clock;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

/**
 * Team management (团队管理) from the work tab's team entry: for a manager the server's figures of the
 * team's yesterday and the approvals waiting, the attendance and outing icons enabled and opening the
 * staff attendance and outing statistics, the approvals row the approvals page; for staff without a
 * team the icons stay disabled.
 */
@RunWith(RobolectricTestRunner.class)
public class DeptAdminActivityTest {

    @After
    public void realClock() {
        // The attendance clock is shared server state, so it is reset after every test, whether
        // the test passed or failed.
        AppRun.state().attendance.clock = Clock.systemDefaultZone();
    }

    private static DeptAdminActivity teamManagementOf(String phone) {
        // ll_group on the home screen opens team management for the signed-in account.
        AppRun.tap(AppRun.signIn(phone, "abc123"), "ll_group");
        return AppRun.next();
    }

    @Test
    public void managerSeesTheTeamsYesterdayAndOpensAttendanceOutingsAndApprovals() {
        LocalDate yesterday = LocalDate.of(2025, 9, 9);
        ZoneId zone = ZoneId.systemDefault();
        // Fixed at 10:00 the next day, the screen's yesterday is the chosen day.
        AppRun.state().attendance.clock = Clock.fixed(yesterday.plusDays(1).atTime(10, 0).atZone(zone).toInstant(), zone);
        // A 09:25 clock-in gives one late arrival, and the record with no clock-out gives one
        // missing punch. That yields 迟到1次 and 缺卡1次 below.
        AttendanceState.Record late = CheckinInfoActivityTest.punch(CheckinInfoActivityTest.WANG, yesterday, "09:25:00", "18:10:00");
        AttendanceState.Record noOff = CheckinInfoActivityTest.punch(CheckinInfoActivityTest.LI, yesterday, "08:50:00", null);
        AwayState.Outing outing = new AwayState.Outing();
        outing.phone = CheckinInfoActivityTest.LI;
        // The outing's time text falls on the chosen day at 14:00, giving one field check-in for
        // yesterday.
        outing.time = "20250909140000";
        AppRun.state().away.add(outing);
        AttendanceState.Correction toApprove = new AttendanceState.Correction();
        toApprove.phone = CheckinInfoActivityTest.WANG;
        toApprove.approverStaffIds.add(3L);
        AppRun.state().attendance.corrections.add(toApprove);
        // The finally block removes every added item even when an assertion fails.
        try {
            DeptAdminActivity admin = teamManagementOf(CheckinInfoActivityTest.MANAGER);

            assertEquals("昨天迟到1次，早退0次，缺卡1次", AppRun.<TextView>view(admin, "tv_kqtj_content").getText().toString());
            assertEquals("昨天外勤签到1次", AppRun.<TextView>view(admin, "tv_wctj_content").getText().toString());
            // other tests' corrected punches may wait for the manager too
            assertTrue(AppRun.<TextView>view(admin, "tv_xssp_content").getText().toString().endsWith("条待审批"));
            // With approvals waiting, the tips marker is visible.
            assertEquals(View.VISIBLE, AppRun.view(admin, "tv_xssp_tips").getVisibility());
            AppRun.tap(admin, "icon_kaoqin");
            assertEquals(CheckinInfoActivity.class.getName(), AppRun.nextIntent().getComponent().getClassName());
            AppRun.tap(admin, "icon_waiqin");
            assertEquals(WQActivity.class.getName(), AppRun.nextIntent().getComponent().getClassName());
            AppRun.tap(admin, "rl_xssp");
            assertEquals(UrlConfig.approveHomeUrl, AppRun.nextIntent().getStringExtra("webUrl"));
        } finally {
            AppRun.state().attendance.records.remove(late);
            AppRun.state().attendance.records.remove(noOff);
            AppRun.state().away.outings.remove(outing);
            AppRun.state().attendance.corrections.remove(toApprove);
        }
    }

    @Test
    public void staffWithoutATeamHaveTheIconsDisabled() {
        DeptAdminActivity admin = teamManagementOf(CheckinInfoActivityTest.WANG);

        // With no reports and nothing waiting, both texts show and the tips marker is gone.
        assertTrue(AppRun.texts(admin.getWindow().getDecorView()).containsAll(List.of("没有直接下属", "暂无待审批")));
        assertEquals(View.GONE, AppRun.view(admin, "tv_xssp_tips").getVisibility());
        AppRun.tap(admin, "icon_kaoqin");
        AppRun.tap(admin, "icon_waiqin");
        // The disabled icons start nothing, so no intent follows the two taps.
        assertNull(AppRun.nextIntent());
    }
}
