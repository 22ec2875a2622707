package com.calrero.freebird.request.result;

/**
 * Response wrapper whose payload is the attendance detail form.
 */
public class WorkAttendanceResult extends BaseBeanResult {
	
	public WorkAttendanceResult$AttendanceRecordDetailForm data;

	public WorkAttendanceResult$AttendanceRecordDetailForm getData() {
		return data;
	}

	public void setData(WorkAttendanceResult$AttendanceRecordDetailForm data) {
		this.data = data;
	}
	
}
