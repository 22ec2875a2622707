/*
 * Response whose payload holds one file string. The inner class named Set hides java.util.Set
 * within this file.
 */
package com.calrero.freebird.request.result;

public class FileResult extends BaseBeanResult {
	public Set data;

	public Set getData() {
		return data;
	}

	public void setData(Set data) {
		this.data = data;
	}

	public class Set {
		String file;

		public String getFile() {
			return file;
		}

		public void setFile(String file) {
			this.file = file;
		}
	}
}
