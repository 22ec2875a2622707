/*
 * Receives a file response for the front image, decodes its base64 content into a Bitmap and
 * passes it to the view's showBitmap. A failure closes the dialog and shows the error text or a
 * fixed retry text.
 */
package com.calrero.freebird.presenter;

import android.graphics.Bitmap;

import com.calrero.freebird.request.result.FileResult;
import com.calrero.freebird.util.BitmapDecoder;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;

class PhotoCardFrontCallback implements ResponseListener<FileResult> {
	final PhotoCardIdPresenter presenter;

	PhotoCardFrontCallback(PhotoCardIdPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(FileResult res, int key, RequestParams... extra) {
		// Closed before the filter check, so the dialog goes away whether or not the response
		// passes.
		presenter.view.setDialogShowOrCancle(false);
		if (!presenter.checkRequestFilter(presenter.view, res)) {
			// Decoded the same way as the back image, but routed to showBitmap rather than
			// setBitmap.
			Bitmap mBitmap = BitmapDecoder.decodeBase64(res.getData().getFile());
			presenter.view.showBitmap(mBitmap);
		}
	}

	@Override
	public void onFailure(ClientException ce, RequestParams... extra) {
		presenter.view.setDialogShowOrCancle(false);
		presenter.view.showToast(StringUtil.isBlank(ce.getMessage()) ? "请求异常,请重试！" : ce
				.getMessage());
	}
}
