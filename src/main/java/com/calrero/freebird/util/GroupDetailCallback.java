/*
 * Response listener for the group-detail request started by GroupHeadImageUtil. On success it
 * gathers every member's photo URL, saves the list in the disk cache under the group id, hides the
 * placeholder image, shows the list in the combination head view and stores it in
 * GroupHeadImageUtil's memory map.
 */
package com.calrero.freebird.util;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.calrero.freebird.modle.ContactsForm;
import com.calrero.freebird.request.result.GroupDetailResult;
import com.calrero.freebird.view.CombinationHeadView;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

final class GroupDetailCallback implements ResponseListener<GroupDetailResult> {
	final DiskCache avatarCache;
	final String groupId;
	final ImageView imageView;
	final CombinationHeadView headView;

	GroupDetailCallback(DiskCache avatarCache, String groupId,
			ImageView imageView, CombinationHeadView headView) {
		this.avatarCache = avatarCache;
		this.groupId = groupId;
		this.imageView = imageView;
		this.headView = headView;
	}

	@Override
	public void onSuccess(GroupDetailResult data, int statusCode,
			RequestParams... requestParams) {
		// A missing or empty member list leaves the views as they are.
		if (data.getData() != null && data.getData().getContactsList() != null
				&& !data.getData().getContactsList().isEmpty()) {
			Log.v("ChatGroupImageUtil",
					"s.size=" + data.getData().getContactsList().size());
			List<ContactsForm> s = data.getData().getContactsList();
			List<String> photos = new ArrayList<String>(s.size());
			for (ContactsForm contact : s) {
				photos.add(contact.getPhoto());
			}
			// The ArrayList built above is Serializable, which the disk cache needs, and
			// GroupHeadImageUtil reads it back as an ArrayList.
			avatarCache.writeObject(groupId, (Serializable) photos);
			imageView.setVisibility(View.GONE);
			headView.setVisibility(View.VISIBLE);
			headView.showItems(photos, groupId);
			GroupHeadImageUtil.cacheGroupHeads(groupId, photos);
		}
	}

	/**
	 * Failures are ignored, so the view keeps whatever it showed before the request.
	 */
	@Override
	public void onFailure(ClientException exception,
			RequestParams... requestParams) {
	}
}
