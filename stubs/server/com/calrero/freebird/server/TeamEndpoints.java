/*
 * Part of the stand-in backend (see FreebirdServer): team management. A manager's team is the staff whose
 * leader (leaderId) the manager is; for a date range (yyyyMMdd, the first day alone when no last day is
 * given, today when none) the server tallies what they punched (AttendanceState) into late, early, missing
 * and work time, one member's figures, and their outing sign-ins (AwayState).
 */
package com.calrero.freebird.server;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class TeamEndpoints {

    /** An outing's page under the web host. */
    static final String OUTING_PAGE = "http://m.example/app/attendance/outting/detail/";

    /** The attendance categories as tabs, in their order; 1 (work time) is the one with hour bars. */
    private static final int[] CATEGORIES = {2, 3, 4, 1};
    private static final String[] CATEGORY_NAMES = {null, "工作时长", "迟到", "早退", "缺卡"};

    static void register(FreebirdServer server) {
        String api = FreebirdServer.API;
        // DeptAdminActivity (getAttendanceSettings): the approvals, yesterday's figures and the icons
        server.route(api + "attendanceSettings", call -> AccountEndpoints.open(call, () -> settings(call)));
        // CheckinInfoPresenter (queryAttendanceRecords): the category tabs with their counts
        server.route(api + "attendanceRecords", call -> AccountEndpoints.open(call, () -> {
            List<Map<String, Object>> tabs = new ArrayList<Map<String, Object>>();
            List<Tally> tallies = tallies(call);
            for (int category : CATEGORIES) {
                float count = 0;
                int days = 0;
                for (Tally tally : tallies) {
                    count += category == 2 ? tally.late : category == 3 ? tally.early
                            : category == 4 ? tally.missing : tally.workedMinutes / 60f;
                    days += tally.workedDays;
                }
                Map<String, Object> tab = new LinkedHashMap<String, Object>();
                tab.put("attendanceCategoryId", category);
                tab.put("attendanceCategoryName", CATEGORY_NAMES[category]);
                // work time: the team's hours a day
                tab.put("attendanceCategoryCount", category != 1 ? count : days == 0 ? 0 : Math.round(count * 10 / days) / 10f);
                tabs.add(tab);
            }
            return Reply.ok(Map.of("attendanceCategoryList", tabs));
        }));
        // CheckinInfoListPresenter (queryAttendanceRecordsByCategory): one tab's staff, grouped by schedule
        server.route(api + "attendanceRecordsByCategory", call -> AccountEndpoints.open(call, () -> byCategory(call)));
        // CheckinInfoListPresenter.requestAttendance (WORK_ATTENDANCE_URL): one member's figures
        server.route(api + "attendance/work", call -> AccountEndpoints.open(call, () -> memberFigures(call)));
        // ClientListPresenter (queryDateRange): the members' outings
        server.route(api + "dateRange", call -> AccountEndpoints.open(call, () -> outingCounts(call)));
        // ClientListPresenter.loadClientDetail (queryOuttingRecordByStaff): one member's outings
        server.route(api + "outtingByStaff", call -> AccountEndpoints.open(call, () -> memberOutings(call)));
    }

    /** What one member did over the range. */
    static class Tally {
        ServerState.User member;
        /** The member's first schedule in the range, as "on-off"; 未排班 for none. */
        String schedule = "未排班";
        int late, lateMinutes, early, earlyMinutes, missing;
        /** Days with one punch missing, work days gone by without any. */
        int fillSign, notSign;
        String lastMissing;
        long workedMinutes;
        int workedDays;
    }

    /** The user's team, or the member the call names (staffId) when that member is in it. */
    private static List<ServerState.User> team(Call call) {
        List<ServerState.User> team = new ArrayList<ServerState.User>();
        for (ServerState.User user : call.state.users) {
            if (user.leaderId != 0 && user.leaderId == call.user.staffId && call.user.compId.equals(user.compId)
                    && (call.param("staffId") == null || call.param("staffId").equals(String.valueOf(user.staffId)))) {
                team.add(user);
            }
        }
        return team;
    }

    private static LocalDate from(Call call) {
        String begin = call.param("beginDate");
        return begin == null ? call.state.attendance.today() : LocalDate.parse(begin, AttendanceState.DAY);
    }

    private static LocalDate to(Call call) {
        String end = call.param("endDate");
        return end == null ? from(call) : LocalDate.parse(end, AttendanceState.DAY);
    }

    private static List<Tally> tallies(Call call) {
        List<Tally> tallies = new ArrayList<Tally>();
        for (ServerState.User member : team(call)) {
            tallies.add(tally(call.state.attendance, member, from(call), to(call)));
        }
        return tallies;
    }

    /** Late and early against the schedule of the day; a punch missing on a work day gone by. */
    static Tally tally(AttendanceState att, ServerState.User member, LocalDate from, LocalDate to) {
        Tally tally = new Tally();
        tally.member = member;
        for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
            AttendanceState.Schedule schedule = att.schedule(member, day);
            AttendanceState.Record record = att.record(member.phone, day);
            AttendanceState.Punch on = record == null ? null : record.on;
            AttendanceState.Punch off = record == null ? null : record.off;
            if (on != null && off != null) {
                tally.workedMinutes += Math.max(0, AttendanceState.minutes(on.time, off.time));
                tally.workedDays++;
            }
            if (schedule == null) {
                continue;
            }
            if (tally.schedule.equals("未排班")) {
                tally.schedule = schedule.onTime + "-" + schedule.offTime;
            }
            long late = on == null ? 0 : AttendanceState.minutes(schedule.onTime, on.time);
            if (late > 0) {
                tally.late++;
                tally.lateMinutes += late;
            }
            long early = off == null ? 0 : AttendanceState.minutes(off.time, schedule.offTime);
            if (early > 0) {
                tally.early++;
                tally.earlyMinutes += early;
            }
            if (day.isBefore(att.today()) && (on == null || off == null)) {
                tally.missing += on == null && off == null ? 2 : 1;
                tally.fillSign += on == null && off == null ? 0 : 1;
                tally.notSign += on == null && off == null ? 1 : 0;
                tally.lastMissing = day.format(DateTimeFormatter.ofPattern("MM月dd日"));
            }
        }
        return tally;
    }

    private static Reply settings(Call call) {
        AttendanceState att = call.state.attendance;
        List<ServerState.User> team = team(call);
        LocalDate yesterday = att.today().minusDays(1);
        int late = 0, early = 0, missing = 0, outings = 0;
        for (ServerState.User member : team) {
            Tally tally = tally(att, member, yesterday, yesterday);
            late += tally.late;
            early += tally.early;
            missing += tally.missing;
            outings += call.state.away.outings(member.phone, yesterday, yesterday).size();
        }
        int toApprove = 0;
        for (AttendanceState.Correction correction : att.corrections) {
            if (!correction.approved && correction.approverStaffIds.contains(call.user.staffId)) {
                toApprove++;
            }
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("approveUnReadCnt", toApprove);
        data.put("approveDesc", toApprove > 0 ? toApprove + "条待审批" : "暂无待审批");
        data.put("attStatisticDesc", team.isEmpty() ? "没有直接下属"
                : "昨天迟到" + late + "次，早退" + early + "次，缺卡" + missing + "次");
        data.put("outtingStatisticDesc", team.isEmpty() ? "没有直接下属" : "昨天外勤签到" + outings + "次");
        data.put("attButtonDisable", team.isEmpty());
        data.put("outtButtonDisable", team.isEmpty());
        return Reply.ok(data);
    }

    private static Reply byCategory(Call call) {
        int category = call.param("attendanceCategoryId") == null ? 1 : Integer.parseInt(call.param("attendanceCategoryId"));
        Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<String, List<Map<String, Object>>>();
        for (Tally tally : tallies(call)) {
            Map<String, Object> content = new LinkedHashMap<String, Object>();
            if (category == 2 && tally.late > 0) {
                content.put("leftLable", "迟到" + tally.late + "次");
                content.put("rightLable", "共" + tally.lateMinutes + "分钟");
            } else if (category == 3 && tally.early > 0) {
                content.put("leftLable", "早退" + tally.early + "次");
                content.put("rightLable", "共" + tally.earlyMinutes + "分钟");
            } else if (category == 4 && tally.missing > 0) {
                content.put("leftLable", "缺卡" + tally.missing + "次");
                content.put("rightLable", "最近" + tally.lastMissing);
            } else if (category == 1) {
                float hours = tally.workedDays == 0 ? 0 : Math.round(tally.workedMinutes / 6f / tally.workedDays) / 10f;
                content.put("leftLable", hours + "小时/天");
                content.put("rightLable", "出勤" + tally.workedDays + "天");
                content.put("workHours", hours);
            } else {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<String, Object>();
            row.put("staff", staff(call.state, tally.member));
            row.put("showContent", content);
            groups.computeIfAbsent(tally.schedule, name -> new ArrayList<Map<String, Object>>()).add(row);
        }
        List<Map<String, Object>> checkinList = new ArrayList<Map<String, Object>>();
        for (Map.Entry<String, List<Map<String, Object>>> group : groups.entrySet()) {
            checkinList.add(Map.of("attendanceScheduleName", group.getKey(), "staffList", group.getValue()));
        }
        return Reply.ok(Map.of("checkinList", checkinList));
    }

    private static Map<String, Object> staff(ServerState state, ServerState.User member) {
        ServerState.Company company = state.company(member.compId);
        Map<String, Object> staff = new LinkedHashMap<String, Object>();
        staff.put("staffPhoto", member.photo);
        staff.put("staffName", member.name);
        staff.put("staffDesc", member.jobTitle);
        staff.put("compRootId", Integer.parseInt(company.parentCompId != null ? company.parentCompId : company.compId));
        staff.put("compId", Integer.parseInt(member.compId));
        staff.put("staffId", member.staffId);
        return staff;
    }

    private static Reply memberFigures(Call call) {
        List<ServerState.User> team = team(call);
        if (team.size() != 1) {
            return Reply.error("0001", "没有该员工的考勤");
        }
        ServerState.User member = team.get(0);
        LocalDate from = from(call);
        LocalDate to = to(call);
        Tally tally = tally(call.state.attendance, member, from, to);
        double leave = 0;
        for (AwayState.Leave request : call.state.away.leaves) {
            LocalDate begin = LocalDate.parse(request.beginTime.substring(0, 10));
            if (request.phone.equals(member.phone) && !begin.isBefore(from) && !begin.isAfter(to)) {
                leave += request.days;
            }
        }
        int trip = 0;
        for (AwayState.Trip request : call.state.away.trips) {
            for (LocalDate day = from; request.phone.equals(member.phone) && !day.isAfter(to); day = day.plusDays(1)) {
                if (!day.isBefore(LocalDate.parse(request.beginTime)) && !day.isAfter(LocalDate.parse(request.endTime))) {
                    trip++;
                }
            }
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("hasTermMember", member.userStatus == 2);
        data.put("late", tally.late);
        data.put("early", tally.early);
        data.put("leave", leave);
        data.put("fillSign", tally.fillSign);
        data.put("notSign", tally.notSign);
        data.put("workHours", Math.round(tally.workedMinutes / 6f) / 10f);
        data.put("trip", trip);
        return Reply.ok(data);
    }

    private static Reply outingCounts(Call call) {
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (ServerState.User member : team(call)) {
            List<AwayState.Outing> outings = call.state.away.outings(member.phone, from(call), to(call));
            if (outings.isEmpty()) {
                continue;
            }
            AwayState.Outing last = outings.get(outings.size() - 1);
            Map<String, Object> row = new LinkedHashMap<String, Object>();
            row.put("staffId", member.staffId);
            row.put("outtingRecordId", String.valueOf(last.id));
            row.put("photo", member.photo);
            row.put("leftTopLable", member.name);
            row.put("leftBottomLable", member.jobTitle);
            row.put("rightTopLable", "外勤" + outings.size() + "次");
            row.put("rightBottomLable", "最近 " + last.time.substring(4, 6) + "-" + last.time.substring(6, 8) + " "
                    + last.time.substring(8, 10) + ":" + last.time.substring(10, 12));
            rows.add(row);
        }
        return Reply.ok(Map.of("statisticList", rows));
    }

    private static Reply memberOutings(Call call) {
        List<ServerState.User> team = team(call);
        if (team.size() != 1) {
            return Reply.error("0001", "没有该员工的外勤记录");
        }
        ServerState.User member = team.get(0);
        List<Map<String, Object>> details = new ArrayList<Map<String, Object>>();
        for (AwayState.Outing outing : call.state.away.outings(member.phone, from(call), to(call))) {
            Map<String, Object> detail = new LinkedHashMap<String, Object>();
            detail.put("outtingDate", outing.time);
            detail.put("outtingWeek", LocalDate.parse(outing.time.substring(0, 8), AttendanceState.DAY).getDayOfWeek().getValue());
            detail.put("outtingCategory", outing.category);
            detail.put("customCompName", outing.company);
            detail.put("approveDetailUrl", OUTING_PAGE + "?outtingRecordId=" + outing.id);
            details.add(detail);
        }
        ServerState.Department dept = ContactEndpoints.department(call.state.company(member.compId), member.deptId);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("staffName", member.name);
        data.put("deptName", dept == null ? null : dept.name);
        data.put("photo", member.photo);
        data.put("details", details);
        return Reply.ok(data);
    }
}
