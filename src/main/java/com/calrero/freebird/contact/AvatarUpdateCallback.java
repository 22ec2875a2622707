/*
 * Handles the server reply to an avatar upload started by MineFragment. If the reply passes the
 * activity filter and reports success, it shows a toast and stores the new photo URL both on the
 * fragment and in preferences. A failed request logs the user out.
 */
package com.calrero.freebird.contact;

import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.request.result.SaveUserRelationResult;
import com.calrero.freebird.util.AppUtil;
import com.calrero.freebird.util.PrefUtil;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;

class AvatarUpdateCallback implements ResponseListener<SaveUserRelationResult> {
	final MineFragment owner;

	AvatarUpdateCallback(MineFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(SaveUserRelationResult result, int reqCode,
			RequestParams... requestParams) {
		if (((BaseActivity) owner.getActivity())
				.handlerReqFilter(result)) {
			return;
		}
		// When the result flag is false nothing happens, and the fragment keeps its old photoUrl
		// even though the avatar view already shows the new bitmap.
		if (result.getData().getResult()) {
			((BaseActivity) owner.getActivity())
					.showToast("头像修改成功");
			// MineFragment opens the full-size viewer with this URL when the avatar is tapped, and
			// KEY_PHOTO_URL keeps it for later reads.
			owner.photoUrl = result.getData().getPhotoUrl();
			PrefUtil.putString(PrefUtil.KEY_PHOTO_URL, owner.photoUrl);
		}
	}

	@Override
	public void onFailure(ClientException e, RequestParams... requestParams) {
		// Any client failure on upload ends the session through AppUtil.logout.
		AppUtil.logout(owner.context);
	}
}
