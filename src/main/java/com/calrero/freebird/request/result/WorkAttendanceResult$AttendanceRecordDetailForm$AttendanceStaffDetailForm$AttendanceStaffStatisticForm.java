package com.calrero.freebird.request.result;

import java.io.Serializable;

/**
 * Attendance summary for one day, linked to the monthly detail that owns it.
 */
public class WorkAttendanceResult$AttendanceRecordDetailForm$AttendanceStaffDetailForm$AttendanceStaffStatisticForm implements Serializable{

    final WorkAttendanceResult$AttendanceRecordDetailForm$AttendanceStaffDetailForm form;
    public WorkAttendanceResult$AttendanceRecordDetailForm$AttendanceStaffDetailForm$AttendanceStaffStatisticForm(WorkAttendanceResult$AttendanceRecordDetailForm$AttendanceStaffDetailForm form) {
        this.form = form;
    }

    /**
     * Date and weekday arrive as preformatted strings and are shown as they are, with no parsing
     * here.
     */
    private String attendanceDate;//考勤日期
			private String attendanceWeek;//考勤星期
			/**
			 * Sign-in and sign-out times are also strings. A day with no sign-in may leave this
			 * null.
			 */
			private String onWorkSign;	//上班签到
			private String offworkSign;	//下班签到
			/**
			 * Hours as a float, so fractions of an hour such as 7.5 are kept.
			 */
			private float workHours;// 工作时长
			
			public String getAttendanceDate() {
				return attendanceDate;
			}
			public void setAttendanceDate(String attendanceDate) {
				this.attendanceDate = attendanceDate;
			}
			public String getAttendanceWeek() {
				return attendanceWeek;
			}
			public void setAttendanceWeek(String attendanceWeek) {
				this.attendanceWeek = attendanceWeek;
			}
			public String getOnWorkSign() {
				return onWorkSign;
			}
			public void setOnWorkSign(String onWorkSign) {
				this.onWorkSign = onWorkSign;
			}
			public String getOffworkSign() {
				return offworkSign;
			}
			public void setOffworkSign(String offworkSign) {
				this.offworkSign = offworkSign;
			}
			public float getWorkHours() {
				return workHours;
			}
			public void setWorkHours(float workHours) {
				this.workHours = workHours;
			}
}
