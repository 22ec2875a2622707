/*
 * Handles the keyword search response for ContactSelectPresenter: results go to setSearchResults,
 * which rebuilds the shown rows, and both outcomes close the dialog.
 */
package com.calrero.freebird.presenter;

import com.calrero.freebird.R;
import com.calrero.freebird.request.result.SearchUserResult;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;

class SearchCallback implements ResponseListener<SearchUserResult> {
    final ContactSelectPresenter presenter;

    SearchCallback(ContactSelectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(SearchUserResult result, int responseCode, RequestParams... requestparams) {
        presenter.view.setDialogShowOrCancle(false);
        if (!presenter.checkRequestFilter(presenter.view, result)) {
            presenter.setSearchResults(result.getData().getSearchList());
        }
    }

    @Override
    public void onFailure(ClientException exception, RequestParams... requestParams) {
        // The error page here has no reload button (needReFresh false), and it replaces whatever
        // rows were shown.
        presenter.view.loadItems("网络错误，请稍后重试", R.drawable.no_checkin_data, false, presenter);
        presenter.view.setDialogShowOrCancle(false);
        presenter.view.showToast(StringUtil.isEmpty(exception.getMessage()) ? "请求异常,请重试！" : exception.getMessage());
    }
}
