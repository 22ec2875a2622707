/*
 * Handles replies to the contact keyword search for a ContactListPresenter. On success it closes
 * the dialog and passes the returned list to the presenter's showSearchResults. On failure it
 * shows an error view only when no results are on screen, and it always shows a toast with the
 * server message or fixed fallback text.
 */
package com.calrero.freebird.presenter;

import com.calrero.freebird.R;
import com.calrero.freebird.request.result.SearchUserResult;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;

/**
 * Shows keyword search results unless the filter consumed the response.
 */
class ContactListSearchCallback implements ResponseListener<SearchUserResult> {
    final ContactListPresenter presenter;

    ContactListSearchCallback(ContactListPresenter contactListPresenter) {
        presenter = contactListPresenter;
    }

    @Override
    public void onSuccess(SearchUserResult seachUserResult, int steps, RequestParams... params) {
        // The dialog closes before the filter check, so it also closes when the filter takes the
        // response.
        presenter.view.setDialogShowOrCancle(false);
        if (presenter.checkRequestFilter(presenter.view, seachUserResult))
            return;
        // getData is not checked, so a response without data throws here.
        presenter.showSearchResults(seachUserResult.getData().getSearchList());
    }

    @Override
    public void onFailure(ClientException clientException, RequestParams... params) {
        // The error view is not retryable here, unlike the list callbacks, and is shown only when
        // there are no prior results.
        if (presenter.searchResults == null || presenter.searchResults.size() < 1) {
            // A null or empty result list counts as having no results, so the error view replaces
            // the empty list and the loading state is turned off.
            presenter.view.loadItems("网络错误，请稍后再试", R.drawable.no_checkin_data, false, presenter);
            presenter.view.setLoading(false);
        }
        // The dialog closes and the toast appears even when earlier results stay on screen.
        presenter.view.setDialogShowOrCancle(false);
        presenter.view.showToast(StringUtil.isEmpty(clientException.getMessage()) ? "请求异常,请重试！"
                : clientException.getMessage());
    }
}
