/*
 * Receives the version-check response and chooses what to show from getForceUpdate(): 0 is
 * optional, 1 is forced and -1 means already current. It stores the raw value, sets
 * KEY_FORCE_UPDATE and posts a ContactNoticeEvent with that flag. Then, unless silent or busy, it
 * shows the optional dialog through UpdateManager, an up-to-date alert when showNoUpdate is set,
 * or the forced dialog whose button starts the download.
 */
package com.calrero.freebird.helper;

import android.app.AlertDialog;
import android.content.Context;

import com.calrero.freebird.event.ContactNoticeEvent;
import com.calrero.freebird.request.result.VersionResult;
import com.calrero.freebird.util.AppUtil;
import com.calrero.freebird.util.DialogUtil;
import com.calrero.freebird.util.PrefUtil;
import com.calrero.swift.event.EventBus;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.util.PreferenceUtil;

final class VersionCheckCallback implements ResponseListener<VersionResult> {

	
	VersionCheckCallback(boolean silent, Context context, boolean showNoUpdate) {
		this.silent = silent;
		this.context = context;
		this.showNoUpdate = showNoUpdate;
	}
	
	@Override
	public void onFailure(ClientException e, RequestParams... params) {
		// A failed request only clears the downloading flag and shows nothing.
		UpdateManager.setDownloading(false);
	}

	@Override
	public void onSuccess(VersionResult result, int statusCode, RequestParams... params) {
		// A missing body or data leaves preferences, flags and events untouched.
		if (result == null || result.getData() == null) {
			return;
		}
		PreferenceUtil.putInt("version_file","update", result.getData().getForceUpdate());
		//判断强迫更新模式
		if (result.getData().getForceUpdate() == 1 || result.getData()
				.getForceUpdate() == 0) {
			// Both 1 and 0 store true, so only -1 or any other value stores false; e.g.
			// forceUpdate 0 posts an event carrying true.
			PrefUtil.setBoolean(PrefUtil.KEY_FORCE_UPDATE, true);
		} else {
			PrefUtil.setBoolean(PrefUtil.KEY_FORCE_UPDATE, false);
		}
		// a new version is news for the me tab, where it can be updated
		EventBus.getDefault().post(new ContactNoticeEvent(PrefUtil.getBoolean(PrefUtil.KEY_FORCE_UPDATE, false)));
		// A forced update ignores KEY_UPDATE_PROMPT, but the optional dialog and the up-to-date
		// alert need it to still be true (the default); e.g. forceUpdate 0 after the user pressed
		// Cancel shows nothing.
		if ((result.getData().getForceUpdate() == 1 || PrefUtil.getBoolean(PrefUtil.KEY_UPDATE_PROMPT, true)) && (!silent) && (!AppUtil.isBusy())) {
			if (result.getData().getForceUpdate() == 0) {
				//可选
				UpdateManager.showUpdateDialog(context, result);
			} else if(result.getData().getForceUpdate() == -1&&showNoUpdate){
				//无须更新
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle(result.getData().getVersionName());
				builder.setMessage("您使用的已经是最新版本" + result.getData().getVersionName() + "版");
				builder.setPositiveButton("乐班班客户端%s", new NoUpdateClickListener(this));
				builder.create().show();
			} else if(result.getData().getForceUpdate() == 1&&!UpdateManager.isUpdateDialogShowing()&&!AppUtil.isBusy()){
				//强制
				DialogUtil.showUpdateDialog(context,
						result.getData().getVersionName() + "版本更新",
						result.getData().getChangeLog(), "立即更新",
						new StartUpdateClickListener(this, result), false, new OptionalUpdateDismissListener(this));
				// The flag stays set until OptionalUpdateDismissListener clears it, which blocks a
				// second forced or optional dialog meanwhile.
				UpdateManager.setUpdateDialogShowing(true);
			}
		}
	}

	/** 静默状态 */
	final boolean silent;
	
	/**
	 * Used to build the dialogs and passed to downloaders started from the forced dialog.
	 */
	final Context context;

	final boolean showNoUpdate;
}
