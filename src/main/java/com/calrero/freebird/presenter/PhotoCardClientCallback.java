/*
 * Handles the photo ID response: the dialog always closes, and when checkRequestFilter lets the
 * response through, the view's bitmap is cleared. A failure shows the error text or a fixed retry
 * text.
 */
package com.calrero.freebird.presenter;

import com.calrero.freebird.request.result.PhotoIDResult;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;

class PhotoCardClientCallback implements ResponseListener<PhotoIDResult> {
	final PhotoCardIdPresenter presenter;

	PhotoCardClientCallback(PhotoCardIdPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(PhotoIDResult res, int key, RequestParams... extra) {
		presenter.view.setDialogShowOrCancle(false);
		if (!presenter.checkRequestFilter(presenter.view, res)) {
			// Only the filter result matters here; nothing from the response body is read.
			presenter.view.clearBitmap();
		}
	}

	@Override
	public void onFailure(ClientException ce, RequestParams... extra) {
		presenter.view.setDialogShowOrCancle(false);
		presenter.view.showToast(StringUtil.isBlank(ce.getMessage()) ? "请求异常,请重试！" : ce
				.getMessage());
	}
}
