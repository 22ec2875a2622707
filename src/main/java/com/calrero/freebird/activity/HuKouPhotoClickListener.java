/*
 * Opens the HuKou photo screen with the two stored photo ids. It uses request code 2 so the
 * activity's result handler can tell this return apart from the others.
 */
package com.calrero.freebird.activity;

import android.content.Intent;
import android.view.View;

class HuKouPhotoClickListener implements View.OnClickListener {
	final DisposeSheBaoActivity activity;

	HuKouPhotoClickListener(DisposeSheBaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, PhotoHuKouActivity.class);
		intent.putExtra("accountPhotoId", activity.accountPhotoId);
		intent.putExtra("selfAccountPhotoId", activity.selfAccountPhotoId);
		activity.startActivityForResult(intent, 2);
	}
}
