package com.calrero.freebird.request.result;

import java.io.Serializable;
import java.util.List;

/**
 * One month of daily attendance statistics, linked to the detail form that owns it.
 */
public class WorkAttendanceResult$AttendanceRecordDetailForm$AttendanceStaffDetailForm implements Serializable{

    final WorkAttendanceResult$AttendanceRecordDetailForm form;

    public WorkAttendanceResult$AttendanceRecordDetailForm$AttendanceStaffDetailForm(WorkAttendanceResult$AttendanceRecordDetailForm form) {
        this.form = form;
    }

    /**
     * Month as a plain int. Its range is not checked here.
     */
    private int attendanceMonth;//月份
			/**
			 * Daily entries of type AttendanceStaffStatisticForm. The list stays null until it is
			 * set.
			 */
			private List<WorkAttendanceResult$AttendanceRecordDetailForm$AttendanceStaffDetailForm$AttendanceStaffStatisticForm> staffStatistics;
			
			public int getAttendanceMonth() {
				return attendanceMonth;
			}
			public void setAttendanceMonth(int attendanceMonth) {
				this.attendanceMonth = attendanceMonth;
			}
			public List<WorkAttendanceResult$AttendanceRecordDetailForm$AttendanceStaffDetailForm$AttendanceStaffStatisticForm> getStaffStatistics() {
				return staffStatistics;
			}
			public void setStaffStatistics(List<WorkAttendanceResult$AttendanceRecordDetailForm$AttendanceStaffDetailForm$AttendanceStaffStatisticForm> staffStatistics) {
				this.staffStatistics = staffStatistics;
			}
			
}
