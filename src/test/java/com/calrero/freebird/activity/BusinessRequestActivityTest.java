/*
 * Tests the business trip form, which is reached from the home tab after a new staff member signs
 * in. dates taps each date field and picks a day in April of the shared year. trips filters the
 * server's trip list by phone. Each test uses its own phone, so trips stored by other tests are
 * never counted.
 */
package com.calrero.freebird.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import com.calrero.freebird.AppRun;
import com.calrero.freebird.R;
import com.calrero.freebird.server.AwayState;
import com.calrero.freebird.util.UrlConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Applying for a business trip (出差) from the work tab: the place, the start and end dates with their
 * day count, the reason and the approvers the server names; the trip is stored and the app goes home.
 * The rules link opens the server's trip page, and the back button leaves the form. An end before the
 * start, or no place, can't be sent.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessRequestActivityTest {

    /**
     * Shared with the leave tests, so both pick dates in the same year.
     */
    private static final String YEAR = LeaveRequestActivityTest.YEAR;

    private static BusinessRequestActivity openForm(String phone) {
        AppRun.newStaff(phone, "abc123");
        TabHomeFragmentActivity home = AppRun.signIn(phone, "abc123");
        AppRun.tap(home, "ll_main_work_time_tag");
        return AppRun.next();
    }

    /**
     * The start field is picked before the end field, and both days are in month 04.
     */
    private static void dates(BusinessRequestActivity form, String startDay, String endDay) {
        AppRun.tap(form, "sw_leave_start_time");
        AppRun.pickDate(YEAR, "04", startDay);
        AppRun.tap(form, "sw_leave_end_time");
        AppRun.pickDate(YEAR, "04", endDay);
    }

    /**
     * The server's trip list holds every user's trips, so only those of this phone are kept, in
     * stored order.
     */
    private static List<AwayState.Trip> trips(String phone) {
        List<AwayState.Trip> found = new ArrayList<AwayState.Trip>();
        for (AwayState.Trip trip : AppRun.state().away.trips) {
            if (trip.phone.equals(phone)) {
                found.add(trip);
            }
        }
        return found;
    }

    private static String text(BusinessRequestActivity form, String id) {
        return AppRun.<TextView>view(form, id).getText().toString();
    }

    @Test
    public void tripWithPlaceDatesAndReasonIsStoredWithTheApproversThenGoesHome() {
        BusinessRequestActivity form = openForm("13100131541");
        assertEquals("张伟", text(form, "tv_process_name1"));
        assertEquals("李红", text(form, "tv_process_name2"));

        AppRun.type(form, "text_value", "上海浦东");
        dates(form, "07", "10");
        // From day 07 to day 10 the form counts 4 days, both ends included.
        assertEquals("合计4天", text(form, "tv_leave_total"));
        AppRun.type(form, "et_remark", "客户现场部署新版本");
        AppRun.tap(form, "btn_submit");

        List<AwayState.Trip> stored = trips("13100131541");
        assertEquals(1, stored.size());
        assertEquals(YEAR + "-04-07", stored.get(0).beginTime);
        assertEquals(YEAR + "-04-10", stored.get(0).endTime);
        assertEquals("上海浦东", stored.get(0).place);
        assertEquals("客户现场部署新版本", stored.get(0).reason);
        assertEquals(List.of(3L, 2L), stored.get(0).approverStaffIds);
        assertEquals("出差申请信息正奔向审批人", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.contenta))
                .getText().toString());
        assertTrue(AppRun.next() instanceof TabHomeFragmentActivity);
    }

    @Test
    public void withoutAPlaceOrWithTheEndBeforeTheStartNothingIsSent() {
        BusinessRequestActivity form = openForm("13100131542");
        // The dates are set but no place is typed, so the first submit must store nothing.
        dates(form, "07", "08");
        AppRun.tap(form, "btn_submit");
        assertTrue(trips("13100131542").isEmpty());

        AppRun.type(form, "text_value", "广州");
        // Start 08 and end 07: the total then reads -1 days in red, and this submit also stores
        // nothing.
        dates(form, "08", "07");
        AppRun.tap(form, "btn_submit");

        assertEquals("合计-1天", text(form, "tv_leave_total"));
        assertEquals(Color.RED, AppRun.<TextView>view(form, "tv_leave_total").getCurrentTextColor());
        assertTrue(trips("13100131542").isEmpty());
    }

    @Test
    public void rulesLinkOpensTheTripPageAndBackLeavesTheFormSignedIn() {
        BusinessRequestActivity form = openForm("13100131543");
        AppRun.tap(form, "ib_score_layout");
        Intent page = AppRun.nextIntent();
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page's URL is UrlConfig.webHost followed by the trip standard path, passed in the
        // webUrl extra.
        assertEquals(UrlConfig.webHost + "/app/attendance/travel/standard/", page.getStringExtra("webUrl"));

        AppRun.tap(form, "ib_menu_back");
        // Lets any delayed work after the back tap run before the form is checked.
        AppRun.settle(1500);

        assertTrue(form.isFinishing());
        // Leaving the form starts no other screen.
        assertNull(AppRun.nextIntent());
    }
}
