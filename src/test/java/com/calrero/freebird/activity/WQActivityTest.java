/*
 * Tests that seed outing sign-ins into the shared fake server state before each test and remove
 * exactly those afterwards. Each test then opens the statistics screen as the manager and picks a
 * date range in the calendar. Rows are read flattened, each row's texts in order, through
 * AppRun.rows. The seeded records, kept in order in the outings list, tie the expected counts,
 * times and the record page's id back to what was added.
 */
package com.calrero.freebird.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.calrero.freebird.AppRun;
import com.calrero.freebird.server.AwayState;
import com.calrero.freebird.util.PrefUtil;
import com.calrero.freebird.util.UrlConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * A manager's outing statistics (下属外勤): for the range picked in the calendar, each team member with
 * outing sign-ins and their count; a member's row opens their outing records (员工外勤记录), a record
 * its page. A range without outings shows the empty tip in place of the rows.
 */
@RunWith(RobolectricTestRunner.class)
public class WQActivityTest {

    /** Thursday and Friday of the week before last: no seeded outings there. */
    private final LocalDate thursday = LocalDate.now().minusWeeks(2).with(DayOfWeek.THURSDAY);
    /**
     * Thursday and Friday of the same week, so the two-day range covers all three seeded outings.
     */
    private final LocalDate friday = thursday.plusDays(1);
    private final List<AwayState.Outing> outings = new ArrayList<AwayState.Outing>();
    /**
     * The preference value found before the test, put back afterwards.
     */
    private boolean tipBefore;

    @Before
    public void teamOutings() {
        // The preference reads true when absent. It is forced to false for the test and restored
        // in removeOutings, so later tests see the former value.
        tipBefore = PrefUtil.getBoolean("showdatemulit", true);
        PrefUtil.putBoolean("showdatemulit", false);
        // Wang gets two outings and Li one, which gives the counts 外勤2次 and 外勤1次; only the Friday
        // outing has a company.
        outings.add(outing(CheckinInfoActivityTest.WANG, thursday, "093000", "外出办事", null));
        outings.add(outing(CheckinInfoActivityTest.LI, thursday, "110000", "外出培训", null));
        outings.add(outing(CheckinInfoActivityTest.WANG, friday, "153000", "拜访客户", "星海科技"));
    }

    @After
    public void removeOutings() {
        // removeAll matches the stored objects that add returned, so only this test's outings go.
        AppRun.state().away.outings.removeAll(outings);
        PrefUtil.putBoolean("showdatemulit", tipBefore);
    }

    private static AwayState.Outing outing(String phone, LocalDate day, String time, String category, String company) {
        AwayState.Outing outing = new AwayState.Outing();
        outing.phone = phone;
        // The timestamp is the day in yyyyMMdd followed by HHmmss; for example, a Thursday of
        // 2025-03-06 with 093000 gives 20250306093000.
        outing.time = day.format(DateTimeFormatter.ofPattern("yyyyMMdd")) + time;
        outing.category = category;
        outing.company = company;
        // The returned outing carries the id the server state assigned, which the record page's
        // URL uses later.
        return AppRun.state().away.add(outing);
    }

    /** The outing statistics as team management opens them, for the range picked. */
    private static WQActivity statisticsFor(LocalDate first, LocalDate last) {
        AppRun.signIn(CheckinInfoActivityTest.MANAGER, "abc123");
        WQActivity statistics = AppRun.open(new Intent(AppRun.app(), WQActivity.class));
        // Tapping the title opens the range calendar, and pickDays selects the first and the last
        // day.
        AppRun.tap(statistics, "checkininfo_tv_title");
        AppRun.pickDays(first, last);
        return statistics;
    }

    @Test
    public void rangesOutingsPerMemberThenOneMembersRecordsThenARecordsPage() {
        WQActivity statistics = statisticsFor(thursday, friday);

        assertEquals(CheckinInfoActivityTest.shown(thursday) + " - " + CheckinInfoActivityTest.shown(friday),
                AppRun.<TextView>view(statistics, "checkininfo_tv_title").getText().toString());
        // Wang, with two outings, is expected first. Each member's latest outing shows as MM-dd
        // HH:mm, so Wang's Friday 153000 becomes 15:30.
        assertEquals(List.of("王小明", "外勤2次", "Android开发工程师", "最近 " + friday.format(DateTimeFormatter.ofPattern("MM-dd")) + " 15:30",
                "李红", "外勤1次", "人事专员", "最近 " + thursday.format(DateTimeFormatter.ofPattern("MM-dd")) + " 11:00"),
                AppRun.rows(AppRun.view(statistics, "checkin_listview")));
        AppRun.pick(statistics, "checkin_listview", 0);
        WQDetialActivity records = AppRun.next();

        assertTrue(AppRun.texts(records.getWindow().getDecorView()).containsAll(List.of("王小明", "技术部",
                CheckinInfoActivityTest.shown(thursday) + "-" + CheckinInfoActivityTest.shown(friday))));
        // Records are listed oldest first with four texts each; an outing without a company shows
        // "--".
        assertEquals(List.of("外出办事", thursday.format(DateTimeFormatter.ofPattern("yyyy年MM月dd日")) + " 周四", "09:30", "--",
                "拜访客户", friday.format(DateTimeFormatter.ofPattern("yyyy年MM月dd日")) + " 周五", "15:30", "星海科技"),
                AppRun.rows(AppRun.view(records, "num_detail")));
        // Row 1 is the Friday visit, the third seeded outing, so its page carries
        // outings.get(2).id.
        AppRun.pick(records, "num_detail", 1);
        Intent page = AppRun.nextIntent();
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(UrlConfig.outingDetailUrl + "?outtingRecordId=" + outings.get(2).id, page.getStringExtra("webUrl"));
    }

    @Test
    public void rangeWithoutOutingsShowsTheEmptyTipInPlaceOfTheRows() {
        WQActivity statistics = statisticsFor(thursday, friday);

        AppRun.tap(statistics, "checkininfo_tv_title");
        // The Tuesday and Wednesday before the seeded Thursday hold no seeded outings, so the list
        // empties.
        AppRun.pickDays(thursday.minusDays(2), thursday.minusDays(1));

        assertEquals(0, AppRun.<ListView>view(statistics, "checkin_listview").getAdapter().getCount());
        assertTrue(AppRun.texts(statistics.getWindow().getDecorView()).contains("没有发现外勤签到记录~~"));
    }
}
