package com.calrero.freebird.presenter;

import android.content.Intent;
import android.view.View;

import com.calrero.freebird.activity.PhotoCardIDActivity;

/**
 * Opens the ID card photo page on the front side's id under request code 1.
 */
class IdCardPhotoClickListener implements View.OnClickListener {

	final IgnoreSheBaoPresenter parent;

	IdCardPhotoClickListener(IgnoreSheBaoPresenter parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View clicked) {
		Intent intent = new Intent(parent.getActivity2(parent.view),
				PhotoCardIDActivity.class);
		// 正面
		intent.putExtra("filedId", parent.frontIdcardPhotoId);
		intent.putExtra("type", "frontIdcardPhoto");
		// Request code 1 tells this result apart from the self photo (0) and hukou (2) pages.
		parent.getActivity2(parent.view).startActivityForResult(intent, 1);
	}

}
