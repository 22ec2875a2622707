/*
 * Response whose payload holds a single read flag, false until set.
 */
package com.calrero.freebird.request.result;

public class LeaveResult extends BaseBeanResult {
	private LeaveData data;

	public LeaveData getData() {
		return data;
	}

	public void setData(LeaveData data) {
		this.data = data;
	}

	public class LeaveData {

		private boolean readFlag;

		public boolean isReadFlag() {
			return readFlag;
		}

		public void setReadFlag(boolean readFlag) {
			this.readFlag = readFlag;
		}

	}
}
