/*
 * Part of the stand-in backend (see FreebirdServer): the work tab. The user's home (profile, red tips and
 * the day's attendance card), the coming work dates for the reminders, clocking in and out at the office
 * place, declared work times and corrected punches, all over AttendanceState.
 */
package com.calrero.freebird.server;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class AttendanceEndpoints {

    static void register(FreebirdServer server) {
        String api = FreebirdServer.API;
        // FreebirdRequests.fetchStaffList (requestUserHome): the home card
        server.route(api + "staffList", call -> open(call) ? home(call) : AccountEndpoints.gated(call, null));
        // getSystemConfig: the next work dates with their hours, for the reminders
        server.route(api + "systemConfig", call -> open(call) ? workDates(call) : AccountEndpoints.gated(call, null));
        // reportCheckInLocation (上班打卡) and reportCheckOutLocation (the late one, confirmed)
        server.route(api + "checkin", call -> open(call) ? onWork(call, false) : AccountEndpoints.gated(call, null));
        server.route(api + "checkout", call -> open(call) ? onWork(call, true) : AccountEndpoints.gated(call, null));
        // reportVisitLocation (下班打卡) and reportSignLocation (the early one, confirmed)
        server.route(api + "visit", call -> open(call) ? offWork(call, false) : AccountEndpoints.gated(call, null));
        server.route(api + "signin", call -> open(call) ? offWork(call, true) : AccountEndpoints.gated(call, null));
        // submitWorkTime: the time a user without a schedule declares for the day
        server.route(api + "attendanceSign", call -> open(call) ? declare(call) : AccountEndpoints.gated(call, null));
        // getInviteStatus: for a corrected punch, the approvers and today's record with its hours
        server.route(api + "inviteStatus", call -> open(call) ? correctionForm(call) : AccountEndpoints.gated(call, null));
        // submitAttendanceRecord: the corrected punch, filed for approval
        server.route(api + "attendanceRecord", call -> open(call) ? correct(call) : AccountEndpoints.gated(call, null));
    }

    private static boolean open(Call call) {
        return call.state.gate(call.user) == null;
    }

    private static Reply home(Call call) {
        ServerState.User user = call.user;
        AttendanceState att = call.state.attendance;
        ServerState.Company company = call.state.company(user.compId);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("photo", user.photo);
        data.put("name", user.name);
        data.put("email", user.email);
        data.put("compName", company.name);
        data.put("compCode", company.code);
        for (ServerState.Department dept : company.departments) {
            if (dept.deptId == user.deptId) {
                data.put("deptName", dept.name);
            }
        }
        data.put("jobTitle", user.jobTitle);
        long flowers = 0;
        for (AttendanceState.Record record : att.records) {
            AttendanceState.Schedule schedule = att.schedule(user, LocalDate.parse(record.date, AttendanceState.DAY));
            if (record.phone.equals(user.phone) && onTime(record, schedule)) {
                flowers++;
            }
        }
        data.put("scoreCnt", flowers);
        data.put("userStatus", user.userStatus);
        // the gate lets only approved staff through
        data.put("userApproveStatus", 2);
        int toApprove = 0;
        for (AttendanceState.Correction correction : att.corrections) {
            if (!correction.approved && correction.approverStaffIds.contains(user.staffId)) {
                toApprove++;
            }
        }
        data.put("approveCnt", toApprove);
        data.put("holidayReadFlag", user.holidayUnread);
        data.put("expenseReadFlag", user.expenseUnread);
        data.put("shebaoReadFlag", user.shebaoUnread);
        data.put("fillPunchFlag", incomplete(call, att.today().minusDays(1)));
        data.put("outFlag", user.outUnread);
        data.put("hxId", user.hxId);
        data.put("hxPassword", user.hxPassword);
        data.put("currentAttForm", form(call, att.today(), true));
        data.put("yesterdayAttForm", form(call, att.today().minusDays(1), false));
        return Reply.ok(data);
    }

    /** The card of a day: today's always, yesterday's when it was a work day or has punches. */
    private static Map<String, Object> form(Call call, LocalDate day, boolean today) {
        AttendanceState att = call.state.attendance;
        AttendanceState.Schedule schedule = att.schedule(call.user, day);
        AttendanceState.Record record = today ? att.recordOf(call.user.phone, day) : att.record(call.user.phone, day);
        if (record == null && schedule == null) {
            return null;
        }
        AttendanceState.Punch on = record == null ? null : record.on;
        AttendanceState.Punch off = record == null ? null : record.off;
        boolean onPending = false;
        StringBuilder bottom = new StringBuilder();
        bottom.append(punchText("上班", on)).append("  ").append(punchText("下班", off));
        if (record != null) {
            for (AttendanceState.Correction correction : att.corrections(record.id)) {
                onPending |= correction.onOff == 1;
                bottom.append("  补").append(correction.onOff == 1 ? "上班" : "下班").append("卡 ")
                        .append(correction.signTime, 8, 10).append(':').append(correction.signTime, 10, 12)
                        .append(correction.approved ? " 已通过" : " 审批中");
            }
        }
        long worked = 0;
        if (on != null && (off != null || today)) {
            String end = off != null ? off.time : att.clockTime();
            worked = Math.max(0, AttendanceState.minutes(on.time, end));
        }
        Map<String, Object> form = new LinkedHashMap<String, Object>();
        form.put("attendanceRecordId", record == null ? 0 : record.id);
        form.put("week", day.getDayOfWeek().getValue() % 7 + 1);
        form.put("dayName", today ? "今天" : "昨天");
        form.put("dateStr", day.format(DateTimeFormatter.ofPattern("yyyy年MM月dd")));
        form.put("workHour", worked / 60);
        form.put("workMin", worked % 60);
        form.put("messageMiddel", schedule != null ? "上班 " + schedule.onTime + " — 下班 " + schedule.offTime
                : "没有排班，上下班时间请自报");
        form.put("messageBottom", bottom.toString());
        form.put("showAttButton", today);
        form.put("bottomButtonType", schedule == null ? 2 : on == null && off != null ? 4 : 1);
        form.put("canSignIn", schedule == null || on == null && !onPending);
        form.put("canSignOut", schedule == null || off == null);
        return form;
    }

    private static String punchText(String name, AttendanceState.Punch punch) {
        if (punch == null) {
            return name + " 未打卡";
        }
        return name + " " + punch.time.substring(0, 5) + (punch.declared ? " 自报" : " " + punch.place);
    }

    private static boolean onTime(AttendanceState.Record record, AttendanceState.Schedule schedule) {
        return schedule != null && record.on != null && !record.on.declared
                && AttendanceState.minutes(record.on.time, schedule.onTime) >= 0;
    }

    /** A work day (or a day with punches) missing a punch, with no corrected punch filed for it. */
    private static boolean incomplete(Call call, LocalDate day) {
        AttendanceState att = call.state.attendance;
        AttendanceState.Record record = att.record(call.user.phone, day);
        if (record == null) {
            return att.schedule(call.user, day) != null;
        }
        if (record.on != null && record.off != null || !att.corrections(record.id).isEmpty()) {
            return false;
        }
        return att.schedule(call.user, day) != null || record.on != null || record.off != null;
    }

    private static Reply workDates(Call call) {
        AttendanceState att = call.state.attendance;
        List<Map<String, String>> dates = new ArrayList<Map<String, String>>();
        for (int i = 0; i < 7; i++) {
            LocalDate day = att.today().plusDays(i);
            AttendanceState.Schedule schedule = att.schedule(call.user, day);
            if (schedule != null) {
                Map<String, String> date = new LinkedHashMap<String, String>();
                date.put("attendanceDate", day.format(AttendanceState.DAY));
                date.put("onTime", schedule.onTime);
                date.put("offTime", schedule.offTime);
                dates.add(date);
            }
        }
        return Reply.ok(Map.of("attendanceDateList", dates));
    }

    /** Metres past the office place's radius, 0 within it (or when the company has no place). */
    private static long outOfRange(Call call, AttendanceState.Place office) {
        if (office == null) {
            return 0;
        }
        double distance = AttendanceState.distance(office, Double.parseDouble(call.param("latitude")),
                Double.parseDouble(call.param("longitude")));
        return distance > office.radius ? Math.round(distance) : 0;
    }

    private static Reply onWork(Call call, boolean lateConfirmed) {
        AttendanceState att = call.state.attendance;
        AttendanceState.Schedule schedule = att.schedule(call.user, att.today());
        AttendanceState.Record record = att.recordOf(call.user.phone, att.today());
        AttendanceState.Place office = att.place(call.user.compId);
        if (record.on != null) {
            return Reply.error("0001", "今天已经打过上班卡了");
        }
        long away = outOfRange(call, office);
        if (away > 0) {
            return Reply.error("0300", "您不在" + office.name + "考勤范围内（相距约" + away + "米），要申请异地打卡吗？");
        }
        long late = schedule == null ? 0 : AttendanceState.minutes(schedule.onTime, att.clockTime());
        if (late > 0 && !lateConfirmed) {
            return Reply.error("0301", "上班时间" + schedule.onTime + "已过，您迟到了" + late + "分钟");
        }
        record.on = att.punchNow(Double.parseDouble(call.param("latitude")),
                Double.parseDouble(call.param("longitude")), office);
        int rank = 0;
        for (AttendanceState.Record other : att.records) {
            if (other.date.equals(record.date) && other.on != null && !other.on.declared) {
                rank++;
            }
        }
        boolean fill = incomplete(call, att.today().minusDays(1));
        String desc = late > 0 ? "迟到打卡成功，您今天迟到了" + late + "分钟" : "上班打卡成功，今天第" + rank + "个到公司";
        return signed(late <= 0 && schedule != null ? 1 : 0, fill,
                fill ? desc + "。昨天的考勤还缺打卡，现在补打卡吗？" : desc);
    }

    private static Reply offWork(Call call, boolean earlyConfirmed) {
        AttendanceState att = call.state.attendance;
        AttendanceState.Schedule schedule = att.schedule(call.user, att.today());
        AttendanceState.Record record = att.recordOf(call.user.phone, att.today());
        AttendanceState.Place office = att.place(call.user.compId);
        if (record.off != null) {
            return Reply.error("0304", "今天已经打过下班卡了");
        }
        long away = outOfRange(call, office);
        if (away > 0) {
            return Reply.error("0303", "您不在" + office.name + "考勤范围内（相距约" + away + "米），要申请异地下班打卡吗？");
        }
        long early = schedule == null ? 0
                : AttendanceState.minutes(att.clockTime(), schedule.offTime);
        if (early > 0 && !earlyConfirmed) {
            return Reply.error("0302", "还没到下班时间" + schedule.offTime + "，现在打卡算早退，确定打卡吗？");
        }
        record.off = att.punchNow(Double.parseDouble(call.param("latitude")),
                Double.parseDouble(call.param("longitude")), office);
        boolean noOn = record.on == null && att.corrections(record.id).isEmpty();
        boolean fill = noOn || incomplete(call, att.today().minusDays(1));
        String desc = early > 0 ? "下班打卡成功，您早退了" + early + "分钟" : "下班打卡成功";
        if (record.on != null) {
            long worked = Math.max(0, AttendanceState.minutes(record.on.time, record.off.time));
            desc += "，今天工作了" + worked / 60 + "小时" + worked % 60 + "分";
        }
        if (fill) {
            desc += noOn ? "。今天没有上班打卡记录，现在补打卡吗？" : "。昨天的考勤还缺打卡，现在补打卡吗？";
        }
        return signed(0, fill, desc);
    }

    private static Reply signed(int score, boolean fillPunchFlag, String rankingDesc) {
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("score", score);
        data.put("fillPunchFlag", fillPunchFlag);
        data.put("rankingDesc", rankingDesc);
        return Reply.ok(data);
    }

    private static Reply declare(Call call) {
        AttendanceState.Record record = call.state.attendance.record(parseLong(call.param("attendanceRecodeId")));
        String signTime = call.param("signTime");
        if (record == null || !record.phone.equals(call.user.phone) || signTime == null || signTime.length() != 14) {
            return Reply.error("0001", "考勤记录不存在");
        }
        AttendanceState.Punch punch = new AttendanceState.Punch();
        punch.declared = true;
        punch.time = signTime.substring(8, 10) + ":" + signTime.substring(10, 12) + ":" + signTime.substring(12);
        boolean on = "1".equals(call.param("attendanceOnoffFlag"));
        if (on) {
            record.on = punch;
        } else {
            record.off = punch;
        }
        return signed(0, false, "已记录实际" + (on ? "上班" : "下班") + "时间 " + punch.time.substring(0, 5));
    }

    private static Reply correctionForm(Call call) {
        AttendanceState att = call.state.attendance;
        AttendanceState.Schedule schedule = att.schedule(call.user, att.today());
        String day = att.today().format(AttendanceState.DAY);
        String now = att.now().format(DateTimeFormatter.ofPattern("HHmm"));
        List<Map<String, String>> approvers = new ArrayList<Map<String, String>>();
        for (ServerState.User approver : approvers(call)) {
            Map<String, String> staff = new LinkedHashMap<String, String>();
            staff.put("staffPhoto", approver.photo);
            staff.put("staffName", approver.name);
            approvers.add(staff);
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("approveStaffs", approvers);
        data.put("attendanceRecordId", att.recordOf(call.user.phone, att.today()).id);
        data.put("attendanceBeginTime", day + (schedule == null ? now : schedule.onTime.replace(":", "")) + "00");
        data.put("attendanceEndTime", day + (schedule == null ? now : schedule.offTime.replace(":", "")) + "00");
        return Reply.ok(data);
    }

    /** The approvers of the user's corrected punches (and outings, leave and trips), in order, the user left out. */
    static List<ServerState.User> approvers(Call call) {
        List<ServerState.User> approvers = new ArrayList<ServerState.User>();
        for (long staffId : call.state.attendance.approverStaffIds) {
            for (ServerState.User user : call.state.users) {
                if (user.staffId == staffId && user != call.user && user.compId != null
                        && user.compId.equals(call.user.compId)) {
                    approvers.add(user);
                }
            }
        }
        return approvers;
    }

    private static Reply correct(Call call) {
        AttendanceState.Record record = call.state.attendance.record(parseLong(call.param("attendanceRecordId")));
        String signTime = call.param("signTime");
        if (record == null || !record.phone.equals(call.user.phone)) {
            return Reply.error("0001", "考勤记录不存在");
        }
        if (signTime == null || signTime.length() != 14 || call.param("place") == null || call.param("reason") == null) {
            return Reply.error("0001", "请填写补卡时间、地点和原因");
        }
        AttendanceState.Correction correction = new AttendanceState.Correction();
        correction.phone = call.user.phone;
        correction.recordId = record.id;
        correction.onOff = "2".equals(call.param("attendanceOnoffFlag")) ? 2 : 1;
        correction.signTime = signTime;
        correction.place = call.param("place");
        correction.latitude = Double.parseDouble(call.param("latitude"));
        correction.longitude = Double.parseDouble(call.param("longitude"));
        correction.reason = call.param("reason");
        for (ServerState.User approver : approvers(call)) {
            correction.approverStaffIds.add(approver.staffId);
        }
        call.state.attendance.addCorrection(correction);
        return Reply.ok(null);
    }

    private static long parseLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
