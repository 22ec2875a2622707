/*
 * Response describing a company: a display name and a photo string inside a CompInfo payload.
 */
package com.calrero.freebird.request.result;

public class CompInfoResult extends BaseBeanResult {

	/**
	 * The field is public and also has accessors, so callers may read it either way.
	 */
	public CompInfo data;

	public CompInfo getData() {
		return data;
	}

	public void setData(CompInfo data) {
		this.data = data;
	}

	public class CompInfo {

		public String showCompName;

		public String getShowCompName() {
			return showCompName;
		}

		public void setShowCompName(String showCompName) {
			this.showCompName = showCompName;
		}

		public String photo;

		public String getPhoto() {
			return photo;
		}

		public void setPhoto(String photo) {
			this.photo = photo;
		}

	}
}
