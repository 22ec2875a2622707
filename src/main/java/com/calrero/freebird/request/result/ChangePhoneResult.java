/*
 * Response for a phone number change, whose payload holds a single result string. ChangePhone is
 * an inner class, so each instance belongs to an enclosing ChangePhoneResult.
 */
package com.calrero.freebird.request.result;

/**
 * 更换手机号结果
 */
public class ChangePhoneResult extends BaseBeanResult {
	private ChangePhone data;

	public ChangePhone getData() {
		return data;
	}

	public void setData(ChangePhone data) {
		this.data = data;
	}

	public class ChangePhone {
		public String result;

		public String getResult() {
			return result;
		}

		public void setResult(String result) {
			this.result = result;
		}

	}
}
