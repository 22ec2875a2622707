/*
 * Part of the stand-in backend (see FreebirdServer): outing sign-ins, leave and business-trip requests,
 * over AwayState. The forms' reasons, types and approvers (the attendance approvers), what is handed in,
 * and the red tips of news on them.
 */
package com.calrero.freebird.server;

import com.baidu.mapapi.search.core.Places;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers routes on the server, each wrapped in AccountEndpoints.open, that either read the away
 * settings and unread flags back to the app or build an Outing, Leave or Trip from the call's
 * parameters and store it through AwayState.add, which gives it its id. The outing, leave and trip
 * handlers check their required parameters first and answer error 0001 before anything is stored,
 * and an id parameter that is missing or not a number reads as -1. Approvers come from
 * AttendanceEndpoints.approvers, except that leave of at most firstApproverDays keeps only the
 * first of them. An outing takes the point of the first place the map search returns for its
 * address, and stays at 0,0 when none is found.
 */
class AwayEndpoints {

    static void register(FreebirdServer server) {
        String api = FreebirdServer.API;
        // SubmitActivity (getVersionInfo): the outing reasons and the approvers
        server.route(api + "versionInfo", call -> AccountEndpoints.open(call, () -> {
            List<Map<String, Object>> approvers = new ArrayList<Map<String, Object>>();
            for (ServerState.User approver : AttendanceEndpoints.approvers(call)) {
                Map<String, Object> form = new LinkedHashMap<String, Object>();
                form.put("reprottoId", approver.staffId);
                form.put("reprottoName", approver.name);
                form.put("reprottoImageUrl", approver.photo);
                approvers.add(form);
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("outtingCategoryForms", call.state.away.outingCategories);
            data.put("approveStaffForms", approvers);
            return Reply.ok(data);
        }));
        // submitOuttingRecord: the outing sign-in, now, with its photo
        server.route(api + "outtingRecord", call -> AccountEndpoints.open(call, () -> outing(call)));
        // OutWorkActivity: news on the user's outings not yet seen
        server.route(api + "outing/signIn", call -> AccountEndpoints.open(call,
                () -> Reply.ok(Map.of("hasUnread", call.user.outUnread))));
        // LeaveApplyPresenter (getAttendanceStatus): the leave types and what is left of the annual leave
        server.route(api + "attendanceStatus", call -> AccountEndpoints.open(call, () -> {
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("categoryFormList", call.state.away.leaveTypes);
            for (AwayState.LeaveType type : call.state.away.leaveTypes) {
                if ("年假".equals(type.categoryName)) {
                    int year = call.state.attendance.today().getYear();
                    double left = call.state.away.annualLeaveDays
                            - call.state.away.leaveDays(call.user.phone, type.leaveCategoryId, year);
                    data.put("annualLeaveDesc", year + "年年假共" + call.state.away.annualLeaveDays + "天，还剩" + left + "天");
                }
            }
            return Reply.ok(data);
        }));
        // submitLeaveDays: the approvers of leave of that type and length
        server.route(api + "leaveDays", call -> AccountEndpoints.open(call, () -> {
            if (call.state.away.leaveType(number(call, "leaveCategoryId")) == null) {
                return Reply.error("0001", "请选择请假类型");
            }
            List<Map<String, String>> approvers = new ArrayList<Map<String, String>>();
            for (ServerState.User approver : leaveApprovers(call, Double.parseDouble(call.param("leaveDays")))) {
                approvers.add(staff(approver));
            }
            return Reply.ok(Map.of("approveStaffList", approvers));
        }));
        // submitLeaveRequest
        server.route(api + "leaveRequest", call -> AccountEndpoints.open(call, () -> leave(call)));
        // LeaveApplyPresenter and LeaveReadPresenter: news on the user's leave not yet seen
        server.route(api + "leave/client", call -> AccountEndpoints.open(call,
                () -> Reply.ok(Map.of("readFlag", call.user.holidayUnread))));
        // TravelApplyPresenter (getLeaveDetail): the approvers, the red tip and the trip rules' page
        server.route(api + "leaveDetail", call -> AccountEndpoints.open(call, () -> {
            List<Map<String, String>> approvers = new ArrayList<Map<String, String>>();
            for (ServerState.User approver : AttendanceEndpoints.approvers(call)) {
                approvers.add(staff(approver));
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("approveUsers", approvers);
            data.put("readFlag", call.user.holidayUnread);
            data.put("travelUrl", call.state.away.travelUrl);
            return Reply.ok(data);
        }));
        // submitOutingRequest: the business trip
        server.route(api + "outingRequest", call -> AccountEndpoints.open(call, () -> trip(call)));
    }

    private static Reply outing(Call call) {
        AwayState.Category category = call.state.away.category(number(call, "outtingCategoryId"));
        if (call.param("outtingPhoto") == null || call.param("outtingAddr") == null || category == null) {
            return Reply.error("0001", "请拍照、定位并选择外出事由");
        }
        AwayState.Outing outing = new AwayState.Outing();
        outing.phone = call.user.phone;
        outing.time = call.state.attendance.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
        outing.place = call.param("outtingAddr");
        // the map service's geocoding of the address
        for (Places.Place place : Places.inCity(null, outing.place)) {
            outing.latitude = place.location.latitude;
            outing.longitude = place.location.longitude;
            break;
        }
        outing.categoryId = category.outtingCategoryId;
        outing.category = category.name;
        outing.company = call.param("customCompName");
        outing.note = call.param("reason");
        outing.photo = call.param("outtingPhoto");
        for (ServerState.User approver : AttendanceEndpoints.approvers(call)) {
            outing.approverStaffIds.add(approver.staffId);
        }
        call.state.away.add(outing);
        return Reply.ok(null);
    }

    /** The first approver for short leave, all of them for leave longer than firstApproverDays. */
    private static List<ServerState.User> leaveApprovers(Call call, double days) {
        List<ServerState.User> approvers = AttendanceEndpoints.approvers(call);
        return days > call.state.away.firstApproverDays || approvers.isEmpty() ? approvers : approvers.subList(0, 1);
    }

    private static Reply leave(Call call) {
        AwayState.LeaveType type = call.state.away.leaveType(number(call, "leaveCategoryId"));
        String begin = call.param("beginTime");
        String end = call.param("endTime");
        double days = call.param("leaveDays") == null ? 0 : Double.parseDouble(call.param("leaveDays"));
        if (type == null || begin == null || end == null || days <= 0 || end.compareTo(begin) < 0) {
            return Reply.error("0001", "请选择请假类型和起止时间");
        }
        if (type.needImage && call.param("image") == null) {
            return Reply.error("0001", "请上传" + type.annexName);
        }
        AwayState.Leave leave = new AwayState.Leave();
        leave.phone = call.user.phone;
        leave.leaveCategoryId = type.leaveCategoryId;
        leave.beginTime = begin;
        leave.endTime = end;
        leave.days = days;
        leave.reason = call.param("reason");
        leave.image = call.param("image");
        for (ServerState.User approver : leaveApprovers(call, days)) {
            leave.approverStaffIds.add(approver.staffId);
        }
        call.state.away.add(leave);
        return Reply.ok(null);
    }

    private static Reply trip(Call call) {
        String begin = call.param("beginTime");
        String end = call.param("endTime");
        if (call.param("place") == null || begin == null || end == null
                || LocalDate.parse(end).isBefore(LocalDate.parse(begin))) {
            return Reply.error("0001", "请填写出差地点和起止日期");
        }
        AwayState.Trip trip = new AwayState.Trip();
        trip.phone = call.user.phone;
        trip.beginTime = begin;
        trip.endTime = end;
        trip.place = call.param("place");
        trip.reason = call.param("reason");
        for (ServerState.User approver : AttendanceEndpoints.approvers(call)) {
            trip.approverStaffIds.add(approver.staffId);
        }
        call.state.away.add(trip);
        return Reply.ok(null);
    }

    private static Map<String, String> staff(ServerState.User user) {
        Map<String, String> staff = new LinkedHashMap<String, String>();
        staff.put("staffPhoto", user.photo);
        staff.put("staffName", user.name);
        return staff;
    }

    private static long number(Call call, String key) {
        try {
            return Long.parseLong(call.param(key));
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
