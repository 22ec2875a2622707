/*
 * Opens the photo page for the user's own picture, passing selfPhotoId as "filedId" and
 * "selfPhoto" as the type. Request code 0 keeps its result apart from the ID-card (1) and
 * household-register (2) pages.
 */
package com.calrero.freebird.presenter;

import android.content.Intent;
import android.view.View;

import com.calrero.freebird.activity.PhotoCardActivity;

class SelfPhotoClickListener implements View.OnClickListener {

	final IgnoreSheBaoPresenter parent;

	SelfPhotoClickListener(IgnoreSheBaoPresenter parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View clicked) {
		Intent intent = new Intent(parent.getActivity2(parent.view),
				PhotoCardActivity.class);
		intent.putExtra("filedId", parent.selfPhotoId);
		intent.putExtra("type", "selfPhoto");
		parent.getActivity2(parent.view).startActivityForResult(intent, 0);
	}

}
