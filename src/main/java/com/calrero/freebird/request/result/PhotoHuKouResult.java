/*
 * Response for household register photos: two photo strings and a collection flag inside a Set
 * payload.
 */
package com.calrero.freebird.request.result;

public class PhotoHuKouResult extends BaseBeanResult {
	public Set data;

	public Set getData() {
		return data;
	}

	public void setData(Set data) {
		this.data = data;
	}

	public class Set {
		/**
		 * An int, not a boolean, and 0 until set.
		 */
		int collectionHouseholdFlag;
		String accountBookPhoto;
		String accountBookSelfPhoto;

		public String getAccountBookPhoto() {
			return accountBookPhoto;
		}

		public void setAccountBookPhoto(String accountBookPhoto) {
			this.accountBookPhoto = accountBookPhoto;
		}

		public String getAccountBookSelfPhoto() {
			return accountBookSelfPhoto;
		}

		public void setAccountBookSelfPhoto(String accountBookSelfPhoto) {
			this.accountBookSelfPhoto = accountBookSelfPhoto;
		}

		public int getCollectionHouseholdFlag() {
			return collectionHouseholdFlag;
		}

		public void setCollectionHouseholdFlag(int collectionHouseholdFlag) {
			this.collectionHouseholdFlag = collectionHouseholdFlag;
		}
	}
}
