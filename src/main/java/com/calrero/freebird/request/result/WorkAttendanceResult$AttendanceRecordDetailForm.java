package com.calrero.freebird.request.result;

import java.io.Serializable;
import java.util.List;

/**
 * Attendance summary totals plus a per-month breakdown, linked to the owning result.
 */
public class WorkAttendanceResult$AttendanceRecordDetailForm implements Serializable{

    final WorkAttendanceResult result;

    public WorkAttendanceResult$AttendanceRecordDetailForm(WorkAttendanceResult result) {
        this.result = result;
    }

    /**
     * Whether the staff have all left, so the screen can show a hint instead of totals.
     */
    private boolean hasTermMember; // 员工是否全部离职，如果是给出相应提示
		/**
		 * Most counters are ints. Leave and workHours are floats because they can hold half days
		 * or fractional hours.
		 */
		private int late;// 迟到
		private int early;// 早退
		private float leave;// 请假
		private int fillSign;// 漏签
		private int notSign;// 未签到
		private int abnormalSign;// 签到状态异常
		private float workHours;// 工作时长
		private int trip;// 出差
		/**
		 * Per-month breakdown. It stays null until it is set.
		 */
		private List<WorkAttendanceResult$AttendanceRecordDetailForm$AttendanceStaffDetailForm> staffDeailList;
		
		/**
		 * The getter uses the get prefix rather than is, so code that maps by property name must
		 * match that.
		 */
		public boolean getHasTermMember() {
			return hasTermMember;
		}
		public void setHasTermMember(boolean hasTermMember) {
			this.hasTermMember = hasTermMember;
		}
		public int getLate() {
			return late;
		}
		public void setLate(int late) {
			this.late = late;
		}
		public int getEarly() {
			return early;
		}
		public void setEarly(int early) {
			this.early = early;
		}
		public float getLeave() {
			return leave;
		}
		public void setLeave(float leave) {
			this.leave = leave;
		}
		public int getFillSign() {
			return fillSign;
		}
		public void setFillSign(int fillSign) {
			this.fillSign = fillSign;
		}
		public int getNotSign() {
			return notSign;
		}
		public int getAbnormalSign() {
            return abnormalSign;
        }
        public void setAbnormalSign(int abnormalSign) {
            this.abnormalSign = abnormalSign;
        }
        public void setNotSign(int notSign) {
			this.notSign = notSign;
		}
		public float getWorkHours() {
			return workHours;
		}
		public void setWorkHours(float workHours) {
			this.workHours = workHours;
		}
		public int getTrip() {
			return trip;
		}
		public void setTrip(int trip) {
			this.trip = trip;
		}
		public List<WorkAttendanceResult$AttendanceRecordDetailForm$AttendanceStaffDetailForm> getStaffDeailList() {
			return staffDeailList;
		}
		public void setStaffDeailList(
				List<WorkAttendanceResult$AttendanceRecordDetailForm$AttendanceStaffDetailForm> staffDeailList) {
			this.staffDeailList = staffDeailList;
		}
		
}
