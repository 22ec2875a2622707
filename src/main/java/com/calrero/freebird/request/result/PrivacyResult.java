/*
 * Response for phone number display settings: a Set payload that wraps a DisplayMobile object.
 */
package com.calrero.freebird.request.result;

public class PrivacyResult extends BaseBeanResult {

	public Set data;

	public Set getData() {
		return data;
	}

	public void setData(Set data) {
		this.data = data;
	}

	public class Set {
		private DisplayMobile displayMobile;

		public DisplayMobile getDisplayMobile() {
			return displayMobile;
		}

		public void setDisplayMobile(DisplayMobile displayMobile) {
			this.displayMobile = displayMobile;
		}

	}

	/**
	 * Holds two separate booleans, one for the company and one for the user, both false until set.
	 */
	public class DisplayMobile {
		private boolean compFlag;
		private boolean userFlag;

		public boolean isCompFlag() {
			return compFlag;
		}

		public void setCompFlag(boolean compFlag) {
			this.compFlag = compFlag;
		}

		public boolean isUserFlag() {
			return userFlag;
		}

		public void setUserFlag(boolean userFlag) {
			this.userFlag = userFlag;
		}
	}

}
