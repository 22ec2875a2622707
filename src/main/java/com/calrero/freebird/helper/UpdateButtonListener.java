/*
 * Handles the two buttons of the optional-update dialog. OK starts the same download flow as the
 * forced dialog, unless no network is available, in which case it only shows a toast. Cancel
 * clears the downloading flag and stores false under KEY_UPDATE_PROMPT. VersionCheckCallback reads
 * that key, so optional updates are no longer offered automatically.
 */
package com.calrero.freebird.helper;

import android.content.Context;
import android.view.View;

import com.calrero.freebird.R;
import com.calrero.freebird.app.FreeBirdApplication;
import com.calrero.freebird.request.result.VersionResult;
import com.calrero.freebird.util.PrefUtil;
import com.calrero.freebird.widget.DialogWidget;
import com.calrero.swift.util.NetworkUtil;
import com.calrero.swift.util.ToastUtil;

final class UpdateButtonListener implements DialogWidget.OnDialogClickListener {

	UpdateButtonListener(Context context, VersionResult result) {
		this.context = context;
		this.result = result;
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_ok) {
			// Network availability is checked with the application instance rather than the
			// dialog's context.
			if (!NetworkUtil.isNetworkAvailable(FreeBirdApplication.getInstance())) {
				ToastUtil.show5(context, "网络不给力！");
			} else {
				UpdateManager.setDownloading(false);
				UpdateManager.showProgressDialog();
				new ApkDownloader(result.getData().getUrl(), null, context, UpdateManager.progressDialog).start();
			}
        } else if (v.getId() == R.id.btn_cancel) {
            UpdateManager.setDownloading(false);
            PrefUtil.setBoolean(PrefUtil.KEY_UPDATE_PROMPT, false);
		}
	}
	
	final Context context;
	final VersionResult result;
}
