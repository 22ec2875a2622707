/*
 * Click handler for the forced-update dialog's button: it clears the dialog-showing and
 * downloading flags, creates the progress dialog and starts an ApkDownloader for the result's URL
 * with the callback's context.
 */
package com.calrero.freebird.helper;

import android.view.View;

import com.calrero.freebird.request.result.VersionResult;
import com.calrero.freebird.widget.DialogWidget;

class StartUpdateClickListener implements DialogWidget.OnDialogClickListener {

	StartUpdateClickListener(VersionCheckCallback callback, VersionResult result) {
		this.callback = callback;
		this.result = result;
	}
	
	@Override
	public void onClick(View v) {
		UpdateManager.setUpdateDialogShowing(false);
		UpdateManager.setDownloading(false);
		UpdateManager.showProgressDialog();
		// The order matters: showProgressDialog must run first, because the downloader is given
		// the dialog stored in UpdateManager.progressDialog at this moment.
		new ApkDownloader(result.getData().getUrl(), null, callback.context, UpdateManager.progressDialog).start();
	}
	
	final VersionCheckCallback callback;
	final VersionResult result;
}
