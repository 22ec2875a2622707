/*
 * Server reply whose data block holds the approver staff list, the attendance record id as a long,
 * and the begin and end times as strings.
 */
package com.calrero.freebird.request.result;

import java.io.Serializable;
import java.util.List;

/**
 * Approvers of an abnormal sign-in, with today's record id and scheduled times.
 */
public class AbnormalResult extends BaseBeanResult {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private List<ApproveStaff> approveStaffs;
        private long attendanceRecordId;
        private String attendanceBeginTime;
        private String attendanceEndTime;

        public List<ApproveStaff> getApproveStaffs() {
            return approveStaffs;
        }

        public long getAttendanceRecordId() {
            return attendanceRecordId;
        }

        public String getAttendanceBeginTime() {
            return attendanceBeginTime;
        }

        public String getAttendanceEndTime() {
            return attendanceEndTime;
        }
    }

    /**
     * An empty subclass that reuses the photo and name fields of ApproveStaffListResult's entry
     * class, so these approvers have the same shape as that result's entries.
     */
    public static class ApproveStaff extends ApproveStaffListResult.ApproveStaff.ApproveStaffList {
    }
}
