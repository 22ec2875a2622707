/*
 * Response whose payload holds one md5 string, exposed as a public field and through accessors.
 */
package com.calrero.freebird.request.result;

public class MD5Result extends BaseBeanResult {

	public MD5 data;

	public MD5 getData() {
		return data;
	}

	public void setData(MD5 data) {
		this.data = data;
	}

	public class MD5 {
		public String md5;

		public String getMd5() {
			return md5;
		}

		public void setMd5(String md5) {
			this.md5 = md5;
		}

	}

}
