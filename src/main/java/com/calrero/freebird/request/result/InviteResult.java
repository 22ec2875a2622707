/*
 * Response carrying invitation links in an Invite payload.
 */
package com.calrero.freebird.request.result;

public class InviteResult extends BaseBeanResult {
	private Invite data;

	public Invite getData() {
		return data;
	}

	public void setData(Invite data) {
		this.data = data;
	}

	public class Invite {

		/**
		 * Three separate strings: a friend QR URL, a worker QR URL and a download URL, each null
		 * until set.
		 */
		private String friendQrUrl;
		private String workerQrUrl;
		private String downloadUrl;

		public String getFriendQrUrl() {
			return friendQrUrl;
		}

		public void setFriendQrUrl(String friendQrUrl) {
			this.friendQrUrl = friendQrUrl;
		}

		public String getWorkerQrUrl() {
			return workerQrUrl;
		}

		public void setWorkerQrUrl(String workerQrUrl) {
			this.workerQrUrl = workerQrUrl;
		}

		public String getDownloadUrl() {
			return downloadUrl;
		}

		public void setDownloadUrl(String downloadUrl) {
			this.downloadUrl = downloadUrl;
		}

	}
}
