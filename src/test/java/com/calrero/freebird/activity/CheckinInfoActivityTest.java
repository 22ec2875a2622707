/*
 * Before each test, punch records are seeded into the shared server state and the stored tip flag
 * is saved. Afterwards both are undone, so other tests see neither. The tests reach the manager's
 * attendance screen either from team management or by intent, choose a range with AppRun.pickDays,
 * and compare the tab strip's texts and each tab page's texts through page. Against the
 * 09:00-18:00 schedule, the first colleague's Monday arrival at 09:12 gives 12 late minutes and
 * the second's Wednesday arrival at 09:03 gives 3. The first colleague's Tuesday 17:30 leave gives
 * 30 early minutes.
 */
package com.calrero.freebird.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calrero.freebird.AppRun;
import com.calrero.freebird.R;
import com.calrero.freebird.server.AttendanceState;
import com.calrero.freebird.util.PrefUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * A manager's staff attendance (直接下属) from team management: the first tap on the date shows the
 * date-range tip once, then the calendar; for the range chosen the category tabs (late, early, missing,
 * work time) carry the team's counts and list its staff by schedule, from what they punched. A staff row
 * shows that member's figures and opens their own attendance; a range without punches shows the empty
 * tips.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckinInfoActivityTest {

    static final String MANAGER = "13700137001";
    static final String WANG = "13800138000";
    static final String LI = "13900139000";

    /** Monday to Wednesday of the week before last: no seeded punches there. */
    private final LocalDate monday = LocalDate.now().minusWeeks(2).with(DayOfWeek.MONDAY);
    /**
     * The range's last day. The first colleague has no punches on it, so both of that colleague's
     * punches count as missing there, which gives the missing count of 2 with Wednesday as the
     * latest.
     */
    private final LocalDate wednesday = monday.plusDays(2);
    /**
     * Keeps exactly the seeded records so that removePunches can take them out again.
     */
    private final List<AttendanceState.Record> punched = new ArrayList<AttendanceState.Record>();
    private boolean tipBefore;

    @Before
    public void teamPunches() {
        // The flag's current value, with true when it is unset, is kept so the tests can force it
        // and removePunches can restore it.
        tipBefore = PrefUtil.getBoolean("showdatemulit", true);
        punched.add(punch(WANG, monday, "09:12:00", "18:05:00"));
        punched.add(punch(WANG, monday.plusDays(1), "08:50:00", "17:30:00"));
        punched.add(punch(LI, monday, "08:55:00", "18:00:00"));
        // No off punch, which makes that Tuesday the second colleague's single missing punch and
        // leaves that colleague with two days of attendance.
        punched.add(punch(LI, monday.plusDays(1), "08:59:00", null));
        punched.add(punch(LI, wednesday, "09:03:00", "18:20:00"));
    }

    @After
    public void removePunches() {
        AppRun.state().attendance.records.removeAll(punched);
        PrefUtil.putBoolean("showdatemulit", tipBefore);
    }

    /** That day's record of the phone, with the punches at those times (none for null). */
    static AttendanceState.Record punch(String phone, LocalDate day, String on, String off) {
        // The record is the state's own object for that phone and day, so setting its punches
        // changes what the server reports.
        AttendanceState.Record record = AppRun.state().attendance.recordOf(phone, day);
        // Each punch is set or cleared, so a null time leaves that side of the day with no punch.
        record.on = on == null ? null : punchAt(on);
        record.off = off == null ? null : punchAt(off);
        return record;
    }

    private static AttendanceState.Punch punchAt(String time) {
        AttendanceState.Punch punch = new AttendanceState.Punch();
        punch.time = time;
        punch.place = "中关村大厦";
        return punch;
    }

    static String shown(LocalDate day) {
        // The same year/month/day pattern the screen uses for a range title, for example a Monday
        // and a Wednesday joined by " - ".
        return day.format(DateTimeFormatter.ofPattern("yyyy/MM/dd"));
    }

    /** The texts of the tab's page (of all its list's rows), the pager turned to it. */
    private static List<String> page(CheckinInfoActivity info, int tab) {
        ViewPager pager = AppRun.view(info, "checin_info_viewPager");
        // The pager is turned and settled first so that the tab's fragment has a view to read.
        pager.setCurrentItem(tab);
        AppRun.settle();
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
        ListView list = page.findViewById(R.id.checkin_listview);
        // When the list is hidden the page shows its empty tip instead, so the page's own texts
        // are returned.
        if (!list.isShown()) {
            return AppRun.texts(page);
        }
        return AppRun.rows(list);
    }

    private static CheckinInfoActivity openedFromTeamManagement() {
        // signIn returns the home screen, whose group entry opens team management.
        AppRun.tap(AppRun.signIn(MANAGER, "abc123"), "ll_group");
        DeptAdminActivity admin = AppRun.next();
        AppRun.tap(admin, "icon_kaoqin");
        return AppRun.next();
    }

    @Test
    public void firstDateTapShowsTheTipThenTheRangesTabsListTheTeamBySchedule() {
        // With the flag true, the first tap on the title opens the tip screen before the calendar.
        PrefUtil.putBoolean("showdatemulit", true);
        CheckinInfoActivity info = openedFromTeamManagement();
        assertEquals("今天", AppRun.<TextView>view(info, "checkininfo_tv_title").getText().toString());

        AppRun.tap(info, "checkininfo_tv_title");
        DateShowActivity tip = AppRun.next();
        AppRun.tap(tip, "im_close");
        assertTrue(tip.isFinishing());
        AppRun.pickDays(monday, wednesday);

        assertEquals(shown(monday) + " - " + shown(wednesday),
                AppRun.<TextView>view(info, "checkininfo_tv_title").getText().toString());
        // The tab strip's texts alternate a category label and the team's count for the chosen
        // range.
        assertEquals(List.of("迟到", "2", "早退", "1", "缺卡", "3", "工作时长", "9"),
                AppRun.texts(AppRun.view(info, "checin_info_tabs")));
        assertEquals(List.of("09:00-18:00", "王小明", "Android开发工程师", "迟到1次", "共12分钟",
                "李红", "人事专员", "迟到1次", "共3分钟", "没有更多了"), page(info, 0));
        assertEquals(List.of("09:00-18:00", "王小明", "Android开发工程师", "早退1次", "共30分钟", "没有更多了"),
                page(info, 1));
        assertEquals(List.of("09:00-18:00", "王小明", "Android开发工程师", "缺卡2次",
                "最近" + wednesday.format(DateTimeFormatter.ofPattern("MM月dd日")),
                "李红", "人事专员", "缺卡1次", "最近" + monday.plusDays(1).format(DateTimeFormatter.ofPattern("MM月dd日")),
                "没有更多了"), page(info, 2));
        // Working hours are averaged over the days with both punches. For the first colleague,
        // 8h53 on Monday and 8h40 on Tuesday give 8.8 hours a day; for the second, 9h05 on Monday
        // and 9h17 on Wednesday give 9.2.
        assertEquals(List.of("09:00-18:00", "王小明", "Android开发工程师", "8.8小时/天", "出勤2天",
                "李红", "人事专员", "9.2小时/天", "出勤2天", "没有更多了"), page(info, 3));
    }

    @Test
    public void staffRowShowsTheirFiguresAndOpensTheirOwnAttendance() {
        // With the flag false, the tip screen is skipped.
        PrefUtil.putBoolean("showdatemulit", false);
        CheckinInfoActivity info = openedFromTeamManagement();
        AppRun.tap(info, "checkininfo_tv_title");
        AppRun.pickDays(monday, wednesday);
        page(info, 0);

        ViewPager pager = AppRun.view(info, "checin_info_viewPager");
        ListView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView()
                .findViewById(R.id.checkin_listview);
        // Position 1 is the first staff row, after the schedule row at 0, and a freshly built row
        // view is passed as the clicked view.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        AppRun.settle();
        // The figures appear in a dialog, so they are read from the latest dialog's window.
        List<String> figures = AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertEquals(List.of("王小明", "Android开发工程师", "迟到1次  早退1次  请假0.0天", "漏签0次  未签1次  出差0天",
                "查看考勤详情", "关闭"), figures);

        AppRun.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "查看考勤详情");
        CheckinInfoActivity own = AppRun.next();

        // Opening the colleague's own attendance starts the same activity again with that member's
        // staffId.
        assertEquals(1, own.getIntent().getIntExtra("staffId", -1));
        assertTrue(AppRun.texts(own.getWindow().getDecorView()).contains("王小明的考勤"));
        assertEquals(shown(monday) + " - " + shown(wednesday),
                AppRun.<TextView>view(own, "checkininfo_tv_title").getText().toString());
        assertEquals(List.of("迟到", "1", "早退", "1", "缺卡", "2", "工作时长", "8"),
                AppRun.texts(AppRun.view(own, "checin_info_tabs")));
        assertEquals(List.of("09:00-18:00", "王小明", "Android开发工程师", "迟到1次", "共12分钟", "没有更多了"),
                page(own, 0));
    }

    @Test
    public void laterDateTapsGoStraightToTheCalendarAndARangeWithoutPunchesShowsTheEmptyTips() {
        PrefUtil.putBoolean("showdatemulit", false);
        AppRun.signIn(MANAGER, "abc123");
        CheckinInfoActivity info = AppRun.open(new Intent(AppRun.app(), CheckinInfoActivity.class));

        AppRun.tap(info, "checkininfo_tv_title");
        // No activity is started by the tap, which shows the tip was skipped.
        assertNull(AppRun.nextIntent());
        // The two days just before the Monday carry no seeded punches.
        AppRun.pickDays(monday.minusDays(2), monday.minusDays(1));

        // With no punches, the tabs show only their labels, without counts.
        assertEquals(List.of("迟到", "早退", "缺卡", "工作时长"), AppRun.texts(AppRun.view(info, "checin_info_tabs")));
        assertEquals(List.of("暂无迟到记录\n有迟到记录时会显示在这里"), page(info, 0));
        assertEquals(List.of("暂无缺卡记录\n有缺卡记录时会显示在这里"), page(info, 2));
    }
}
