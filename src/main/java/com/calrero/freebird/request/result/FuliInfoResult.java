/*
 * Response listing welfare items, each with a name, a URL and a read flag, wrapped in a Fuli
 * payload.
 */
package com.calrero.freebird.request.result;

import java.util.List;

public class FuliInfoResult extends BaseBeanResult {

	public Fuli data;

	public Fuli getData() {
		return data;
	}

	public void setData(Fuli data) {
		this.data = data;
	}

	public class Fuli {
		List<FuliInfo> welfareItemList;

		public List<FuliInfo> getWelfareItemList() {
			return welfareItemList;
		}

		public void setWelfareItemList(List<FuliInfo> welfareItemList) {
			this.welfareItemList = welfareItemList;
		}

	}

	/**
	 * Inner class, so each item is tied to an enclosing FuliInfoResult. Its fields are public and
	 * also have accessors.
	 */
	public class FuliInfo {

		public String itemName;
		public boolean readFlag;

		public boolean isReadFlag() {
			return readFlag;
		}

		public void setReadFlag(boolean readFlag) {
			this.readFlag = readFlag;
		}

		public String getItemName() {
			return itemName;
		}

		public void setItemName(String itemName) {
			this.itemName = itemName;
		}

		public String itemUrl;

		public String getItemUrl() {
			return itemUrl;
		}

		public void setItemUrl(String itemUrl) {
			this.itemUrl = itemUrl;
		}

	}
}
