/*
 * Models an attendance report as three nested levels: an AttendanceRecordDetailForm of summary
 * counts, its staffDeailList of AttendanceStaffDetailForm entries each keyed by attendanceMonth,
 * and under each entry a staffStatistics list of AttendanceStaffStatisticForm rows for single
 * days. Every level takes its parent in its constructor and keeps it in a final field, so the tree
 * is built from the WorkAttendanceResult downward. All three levels are Serializable and their
 * parent fields are not transient. Serializing any level therefore also writes its parents up to
 * the WorkAttendanceResult, which in turn must be serializable through BaseBeanResult.
 */
package com.calrero.freebird.request.result;

import java.io.Serializable;
import java.util.List;

public class WorkAttendanceResult extends BaseBeanResult {
	
	/**
	 * This field is public besides having a getter and setter, and it is null until assigned.
	 */
	public AttendanceRecordDetailForm data;

	public AttendanceRecordDetailForm getData() {
		return data;
	}

	public void setData(AttendanceRecordDetailForm data) {
		this.data = data;
	}
	

    public static class AttendanceRecordDetailForm implements Serializable{

        final WorkAttendanceResult result;

        public AttendanceRecordDetailForm(WorkAttendanceResult result) {
            this.result = result;
        }

        private boolean hasTermMember; // 员工是否全部离职，如果是给出相应提示
		private int late;// 迟到
		private int early;// 早退
		/**
		 * This field is a float, unlike the int counters around it, so it can carry fractional
		 * values such as 0.5; workHours is a float as well.
		 */
		private float leave;// 请假
		private int fillSign;// 漏签
		private int notSign;// 未签到
		private int abnormalSign;// 签到状态异常
		private float workHours;// 工作时长
		private int trip;// 出差
		/**
		 * This list is null until setStaffDeailList is called, and each entry in it holds one
		 * month.
		 */
		private List<AttendanceStaffDetailForm> staffDeailList;
		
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
		public List<AttendanceStaffDetailForm> getStaffDeailList() {
			return staffDeailList;
		}
		public void setStaffDeailList(
				List<AttendanceStaffDetailForm> staffDeailList) {
			this.staffDeailList = staffDeailList;
		}
		

        public static class AttendanceStaffDetailForm implements Serializable{

            final AttendanceRecordDetailForm form;

            public AttendanceStaffDetailForm(AttendanceRecordDetailForm form) {
                this.form = form;
            }

            /**
             * The month is stored exactly as given, with no range check applied.
             */
            private int attendanceMonth;//月份
			private List<AttendanceStaffStatisticForm> staffStatistics;
			
			public int getAttendanceMonth() {
				return attendanceMonth;
			}
			public void setAttendanceMonth(int attendanceMonth) {
				this.attendanceMonth = attendanceMonth;
			}
			public List<AttendanceStaffStatisticForm> getStaffStatistics() {
				return staffStatistics;
			}
			public void setStaffStatistics(List<AttendanceStaffStatisticForm> staffStatistics) {
				this.staffStatistics = staffStatistics;
			}
			

            public static class AttendanceStaffStatisticForm implements Serializable{

                final AttendanceStaffDetailForm form;
                public AttendanceStaffStatisticForm(AttendanceStaffDetailForm form) {
                    this.form = form;
                }

                /**
                 * Date and weekday are kept as strings exactly as supplied, and so are onWorkSign
                 * and offworkSign, so this class does no parsing or validation of them.
                 */
                private String attendanceDate;//考勤日期
			private String attendanceWeek;//考勤星期
			private String onWorkSign;	//上班签到
			private String offworkSign;	//下班签到
			/**
			 * These are the hours for this one day. They are kept apart from the summary workHours
			 * on AttendanceRecordDetailForm, which nothing here recomputes from these rows.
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
        }
    }
}
