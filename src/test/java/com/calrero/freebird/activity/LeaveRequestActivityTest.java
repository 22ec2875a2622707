/*
 * Drives the leave form the way a signed-in staff member reaches it from the work tab, then checks
 * what the form shows and what lands in the server state's leave list. Each test signs in its own
 * phone number through openForm, and the leaves helper filters by that number, so only that test's
 * records are counted. The helpers chooseType, takePhoto and chosen wrap the type drawer, the
 * picture dialog and the rows that show a picked value. After submit, the tests read back
 * AwayState.Leave entries and the next activity or intent started.
 */
package com.calrero.freebird.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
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

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * Applying for leave (请假) from the work tab: the type from the drawer, the start and end dates with
 * their half-days, the day count, the approvers the server names for that type and length, the picture
 * a type asks for and a remark; the request is stored and the app goes home. The records link opens the
 * leave records, the red tip follows the server's news on the user's leave, and annual leave shows what
 * is left of it. An end before the start shows its count in red and can't be sent, nor can a type's
 * missing picture.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaveRequestActivityTest {

    /**
     * The current year, so the picked dates and the expected strings agree whatever year the suite
     * runs in; for example the stored begin time becomes YEAR followed by -03-02pm.
     */
    static final String YEAR = String.valueOf(LocalDate.now().getYear());

    /** The leave form as the work tab opens it, for a new staff member of that phone. */
    static LeaveRequestActivity openForm(String phone) {
        AppRun.newStaff(phone, "abc123");
        TabHomeFragmentActivity home = AppRun.signIn(phone, "abc123");
        // Opens the form as the work tab does, so it starts from a real tap; AppRun.next() then
        // hands back the activity that the tap started.
        AppRun.tap(home, "ll_main_leave");
        return AppRun.next();
    }

    private static String chosen(LeaveRequestActivity form, String widget) {
        // Rows such as sw_leave_type are compound widgets: the picked value sits in their
        // check_value child, not in the row's own text.
        return ((TextView) AppRun.view(form, widget).findViewById(R.id.check_value)).getText().toString();
    }

    /** The leave type in that row of the drawer. */
    static void chooseType(LeaveRequestActivity form, int row) {
        AppRun.tap(form, "sw_leave_type");
        AppRun.pick(form, "select_listview", row);
    }

    /** A photo taken with the camera for the form's picture. */
    static void takePhoto(android.app.Activity form) {
        AppRun.tap(form, "rl_carema");
        // Item 0 of the dialog the picture row opens is the camera choice; the answer is a plain
        // yellow picture, so the form has an image to send.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        AppRun.answerWithPicture(form, Color.YELLOW);
    }

    private static List<AwayState.Leave> leaves(String phone) {
        // Picks this phone's leaves out of the whole server list, so records of other phones never
        // count in the sizes asserted.
        List<AwayState.Leave> found = new ArrayList<AwayState.Leave>();
        for (AwayState.Leave leave : AppRun.state().away.leaves) {
            if (leave.phone.equals(phone)) {
                found.add(leave);
            }
        }
        return found;
    }

    private static String text(LeaveRequestActivity form, String id) {
        return AppRun.<TextView>view(form, id).getText().toString();
    }

    @Test
    public void leaveWithItsPictureIsStoredWithTheApproversForItsLengthThenGoesHome() {
        LeaveRequestActivity form = openForm("13100131531");
        // Row 2 of the type drawer asks for a picture, labelled in pic_text, and names one
        // approver at first; the second approver row stays hidden until a length is known.
        chooseType(form, 2);
        assertEquals("病假", chosen(form, "sw_leave_type"));
        assertEquals("病假条", text(form, "pic_text"));
        assertEquals("张伟", text(form, "tv_process_name1"));
        assertFalse(AppRun.view(form, "ll_process_item2").isShown());

        // Afternoon of the 2nd to morning of the 6th gives 4.0 days: half of the 2nd, the whole
        // 3rd to 5th and half of the 6th, so 0.5 + 3 + 0.5 = 4.0.
        AppRun.tap(form, "sw_leave_start_time");
        AppRun.pickDate(YEAR, "03", "02", "下午");
        AppRun.tap(form, "sw_leave_end_time");
        AppRun.pickDate(YEAR, "03", "06", "上午");
        assertEquals(YEAR + "年03月02日    下午", chosen(form, "sw_leave_start_time"));
        assertEquals("合计4.0天", text(form, "tv_leave_total"));
        // For four days the server names a second approver, so the second row now shows.
        assertEquals("李红", text(form, "tv_process_name2"));
        assertTrue(AppRun.view(form, "ll_process_item2").isShown());
        // Submit stays unclickable until the picture this type asks for is taken.
        assertFalse(AppRun.view(form, "btn_submit").isClickable());
        takePhoto(form);
        AppRun.type(form, "et_remark", "感冒发烧，医生建议休息");
        AppRun.tap(form, "btn_submit");

        List<AwayState.Leave> stored = leaves("13100131531");
        assertEquals(1, stored.size());
        // Drawer row 2 is stored as category 3.
        assertEquals(3, stored.get(0).leaveCategoryId);
        // Half-days are stored as am or pm suffixes after the date.
        assertEquals(YEAR + "-03-02pm", stored.get(0).beginTime);
        assertEquals(YEAR + "-03-06am", stored.get(0).endTime);
        assertEquals(4.0, stored.get(0).days, 0);
        assertEquals("感冒发烧，医生建议休息", stored.get(0).reason);
        assertNotNull(stored.get(0).image);
        assertEquals(List.of(3L, 2L), stored.get(0).approverStaffIds);
        // The confirmation dialog's contenta text is read before the app moves on to the home
        // activity.
        assertEquals("请假申请信息正奔向审批人", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.contenta))
                .getText().toString());
        assertTrue(AppRun.next() instanceof TabHomeFragmentActivity);
    }

    @Test
    public void recordsLinkOpensTheLeaveRecordsAndTheRedTipShowsNews() {
        // Unread leave news is set on the staff record before sign-in, so the form's red tip
        // starts out visible.
        AppRun.newStaff("13100131532", "abc123").holidayUnread = true;
        TabHomeFragmentActivity home = AppRun.signIn("13100131532", "abc123");
        AppRun.tap(home, "ll_main_leave");
        LeaveRequestActivity form = AppRun.next();
        assertTrue(AppRun.view(form, "iv_main_check_out_tip").isShown());

        // ib_score_layout is the records link: it opens the shared web page activity with the
        // records address in webUrl, not a native screen.
        AppRun.tap(form, "ib_score_layout");

        Intent page = AppRun.nextIntent();
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(UrlConfig.leaveRecordUrl, page.getStringExtra("webUrl"));
    }

    @Test
    public void annualLeaveShowsWhatIsLeftAndAnEndBeforeTheStartCannotBeSent() {
        // A two-day category 2 leave already on the server for this phone, so the tip reads 5.0
        // days in all and 3.0 left, since 5.0 - 2.0 = 3.0.
        AwayState.Leave taken = new AwayState.Leave();
        taken.phone = "13100131533";
        taken.leaveCategoryId = 2;
        taken.beginTime = YEAR + "-01-05am";
        taken.endTime = YEAR + "-01-06pm";
        taken.days = 2;
        AppRun.state().away.add(taken);
        LeaveRequestActivity form = openForm("13100131533");
        // No unread news was set for this phone, so the red tip stays hidden.
        assertFalse(AppRun.view(form, "iv_main_check_out_tip").isShown());
        chooseType(form, 1);
        assertEquals(YEAR + "年年假共5.0天，还剩3.0天", text(form, "tv_leave_day_tips"));
        // This type asks for no picture, so submit is clickable right away.
        assertTrue(AppRun.view(form, "btn_submit").isClickable());

        AppRun.tap(form, "sw_leave_start_time");
        // No half-day is given here; an end on the 9th before a start on the 10th gives a total of
        // -1.0.
        AppRun.pickDate(YEAR, "03", "10");
        AppRun.tap(form, "sw_leave_end_time");
        AppRun.pickDate(YEAR, "03", "09");
        AppRun.tap(form, "btn_submit");

        // The negative total shows in red, and the tap on submit stores nothing: only the seeded
        // leave is found.
        assertEquals("合计-1.0天", text(form, "tv_leave_total"));
        assertEquals(Color.RED, AppRun.<TextView>view(form, "tv_leave_total").getCurrentTextColor());
        assertEquals(1, leaves("13100131533").size());
    }
}
