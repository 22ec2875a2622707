/*
 * Receives a file response for the back image, decodes its base64 content into a Bitmap and hands
 * it to the view through setBitmap. A failure closes the dialog and shows a message.
 */
package com.calrero.freebird.presenter;

import android.graphics.Bitmap;

import com.calrero.freebird.request.result.FileResult;
import com.calrero.freebird.util.BitmapDecoder;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;

class PhotoCardBackCallback implements ResponseListener<FileResult> {
	final PhotoCardIdPresenter presenter;

	PhotoCardBackCallback(PhotoCardIdPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(FileResult res, int key, RequestParams... extra) {
		// Closed before the filter check, so the dialog goes away whether or not the response
		// passes.
		presenter.view.setDialogShowOrCancle(false);
		if (!presenter.checkRequestFilter(presenter.view, res)) {
			// The front-image callback decodes the same way but calls showBitmap; this one calls
			// setBitmap, which keeps the two images apart in the view.
			Bitmap mBitmap = BitmapDecoder.decodeBase64(res.getData().getFile());
			presenter.view.setBitmap(mBitmap);
		}
	}

	/**
	 * On failure, closes the dialog and shows the message.
	 */
	@Override
	public void onFailure(ClientException ce, RequestParams... extra) {
		presenter.view.setDialogShowOrCancle(false);
		presenter.view.showToast(StringUtil.isBlank(ce.getMessage()) ? "请求异常,请重试！" : ce
				.getMessage());
	}
}
