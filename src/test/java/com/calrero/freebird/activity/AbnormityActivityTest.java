/*
 * Tests the corrected-punch form against the server's stored state. openForm pins the server's
 * attendance clock to 10:05 on a chosen day, signs in and opens the form with a "type" extra. The
 * tests then read views by id and look up the corrections stored for that day's record. realClock
 * puts the system clock back after each test, so the pinned day does not outlive the test.
 */
package com.calrero.freebird.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.calrero.freebird.AppRun;
import com.calrero.freebird.server.AttendanceState;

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
 * The corrected punch (补卡) that the clock-in and clock-out dialogs open: the record's scheduled time,
 * a place picked among the places around, the reason and the server's approvers; filed for approval, it
 * shows on the home card. No reason, no submitting.
 */
@RunWith(RobolectricTestRunner.class)
public class AbnormityActivityTest {

    @After
    public void realClock() {
        AppRun.state().attendance.clock = Clock.systemDefaultZone();
    }

    private static AbnormityActivity openForm(LocalDate day, int type) {
        ZoneId zone = ZoneId.systemDefault();
        // 10:05 differs from the scheduled 09:00 and 18:00 that the tests expect, so the form is
        // shown to display the scheduled time rather than the current time.
        AppRun.state().attendance.clock = Clock.fixed(day.atTime(10, 5).atZone(zone).toInstant(), zone);
        AppRun.signIn();
        // Type 1 opens the on-work form and type 2 the off-work form, as the two tests' label
        // checks show.
        return AppRun.open(new Intent(AppRun.app(), AbnormityActivity.class).putExtra("type", type));
    }

    private static String text(Activity activity, String id) {
        return AppRun.<TextView>view(activity, id).getText().toString();
    }

    @Test
    public void correctedPunchIsFiledWithTimePlaceReasonAndApproversThenGoesHome() {
        LocalDate monday = LocalDate.of(2025, 6, 2);
        AbnormityActivity form = openForm(monday, 1);
        assertEquals("实际上班时间", text(form, "text_name"));
        assertEquals("2025/06/02 09:00", text(form, "check_value"));
        assertEquals("张伟", text(form, "tv_process_name1"));
        assertEquals("李红", text(form, "tv_process_name2"));
        // With two approvers named, the third approver row stays hidden.
        assertFalse(AppRun.view(form, "ll_process_item3").isShown());

        AppRun.tap(form, "rl_address");
        Intent pick = AppRun.nextIntent();
        LocationPoiActivity places = AppRun.open(pick);
        ListView list = AppRun.view(places, "lvPoiList");
        // Clicks the row at position 1, which is the second place in the list; no view is needed
        // for the click.
        list.performItemClick(null, 1, 1);
        AppRun.tap(places, "tv_menu");
        // The test hands the picker's result back itself, with the same intent that opened the
        // picker, as the system would.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(places).getResultIntent());
        assertEquals(places.address, text(form, "tv_address_detial"));
        AppRun.type(form, "et_declare", "在客户公司开会，忘了打卡");
        AppRun.tap(form, "submit");

        List<AttendanceState.Correction> filed = AppRun.state().attendance.corrections(
                AppRun.state().attendance.record(AppRun.PHONE, monday).id);
        assertEquals(1, filed.size());
        assertEquals(1, filed.get(0).onOff);
        // The 09:00 shown on the form is stored as a yyyyMMddHHmmss string ending in 090000.
        assertEquals("20250602090000", filed.get(0).signTime);
        assertEquals(places.address, filed.get(0).place);
        // Coordinates are doubles, so they are compared within 1e-6.
        assertEquals(places.latitude, filed.get(0).latitude, 1e-6);
        assertEquals("在客户公司开会，忘了打卡", filed.get(0).reason);
        // The approvers' staff ids are stored in order, 3 then 2.
        assertEquals(List.of(3L, 2L), filed.get(0).approverStaffIds);
        Dialog sent = ShadowDialog.getLatestDialog();
        assertEquals("异地打卡申请正奔向审批人",
                ((TextView) sent.findViewById(com.calrero.freebird.R.id.contenta)).getText().toString());

        // After the sent dialog, the next activity started is the home tab, whose card lists the
        // pending correction.
        TabHomeFragmentActivity home = AppRun.next();
        assertTrue(AppRun.texts(home.getWindow().getDecorView()).contains("上班 未打卡  下班 未打卡  补上班卡 09:00 审批中"));
    }

    @Test
    public void withoutAReasonTheOffWorkCorrectionCannotBeSubmitted() {
        LocalDate monday = LocalDate.of(2025, 6, 9);
        AbnormityActivity form = openForm(monday, 2);
        assertEquals("实际下班时间", text(form, "text_name"));
        assertEquals("2025/06/09 18:00", text(form, "check_value"));

        // The reason is left empty, so submitting must store nothing.
        AppRun.tap(form, "submit");

        assertTrue(AppRun.state().attendance.corrections(
                AppRun.state().attendance.record(AppRun.PHONE, monday).id).isEmpty());
    }
}
