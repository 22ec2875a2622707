/*
 * Opens the household-register photo page and passes the presenter's two stored photo ids. It uses
 * request code 2, so the result stays apart from codes 0 and 1, which the self-photo and ID-card
 * listeners use.
 */
package com.calrero.freebird.presenter;

import android.content.Intent;
import android.view.View;

import com.calrero.freebird.activity.PhotoHuKouActivity;

class HukouPhotoClickListener implements View.OnClickListener {

	final IgnoreSheBaoPresenter parent;

	HukouPhotoClickListener(IgnoreSheBaoPresenter parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View clicked) {
		Intent intent = new Intent(parent.getActivity2(parent.view),
				PhotoHuKouActivity.class);
		// 户口本照片
		intent.putExtra("accountPhotoId", parent.accountPhotoId);
		// 户口本本人页
		intent.putExtra("selfAccountPhotoId", parent.selfAccountPhotoId);
		parent.getActivity2(parent.view).startActivityForResult(intent, 2);
	}

}
