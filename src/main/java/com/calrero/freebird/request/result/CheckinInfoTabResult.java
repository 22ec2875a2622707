/*
 * Response whose payload wraps a list of attendance categories, each with a name, an id and a
 * count.
 */
package com.calrero.freebird.request.result;

import java.util.List;

/**
 * 获取我的出勤Tab list数据
 */
public class CheckinInfoTabResult extends BaseBeanResult {
	private AttendanceCategoryList data;

	public AttendanceCategoryList getData() {
		return data;
	}

	public void setData(AttendanceCategoryList data) {
		this.data = data;
	}

	/**
	 * Static, so a wrapper can be built without an enclosing result object.
	 */
	public static class AttendanceCategoryList {

		/**
		 * Package-private field; outside code reaches it only through the accessors.
		 */
		List<CheckinTabData> attendanceCategoryList;

		public List<CheckinTabData> getAttendanceCategoryList() {
			return attendanceCategoryList;
		}

		public void setAttendanceCategoryList(List<CheckinTabData> attendanceCategoryList) {
			this.attendanceCategoryList = attendanceCategoryList;
		}

	}

	public static class CheckinTabData {
		private String attendanceCategoryName;
		private int attendanceCategoryId;
		/**
		 * A float, so counts with fractions such as 1.5 are kept.
		 */
		private float attendanceCategoryCount;

		public String getAttendanceCategoryName() {
			return attendanceCategoryName;
		}

		public void setAttendanceCategoryName(String attendanceCategoryName) {
			this.attendanceCategoryName = attendanceCategoryName;
		}

		public int getAttendanceCategoryId() {
			return attendanceCategoryId;
		}

		public void setAttendanceCategoryId(int attendanceCategoryId) {
			this.attendanceCategoryId = attendanceCategoryId;
		}

		public float getAttendanceCategoryCount() {
			return attendanceCategoryCount;
		}

		public void setAttendanceCategoryCount(float attendanceCategoryCount) {
			this.attendanceCategoryCount = attendanceCategoryCount;
		}

	}

}
