/*
 * Receives the company-list response for ContactListPresenter. On success it closes the dialog
 * and, unless the view's request filter claims the result, stores the list in the presenter's
 * companies and shows it. On failure it shows a reloadable placeholder only when no companies are
 * on screen, so a cached list shown by loadData stays visible, and it always toasts the error.
 */
package com.calrero.freebird.presenter;

import com.calrero.freebird.R;
import com.calrero.freebird.request.result.CompContactResult;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;

class CompanyListCallback implements ResponseListener<CompContactResult> {
    final ContactListPresenter presenter;

    CompanyListCallback(ContactListPresenter contactListPresenter) {
        presenter = contactListPresenter;
    }

    @Override
    public void onSuccess(CompContactResult compContactResult, int steps, RequestParams... params) {
        presenter.view.setDialogShowOrCancle(false);
        if (!presenter.checkRequestFilter(presenter.view, compContactResult)) {
            presenter.companies = compContactResult.getCompContactInfoList();
            presenter.showCompanyList();
        }
    }

    @Override
    public void onFailure(ClientException clientException, RequestParams... params) {
        // Null or empty companies means nothing cached is shown, and passing the presenter as
        // reload listener lets the placeholder retry through onReload.
        if (presenter.companies == null || presenter.companies.size() < 1) {
            presenter.view.loadItems("网络错误，请稍后再试", R.drawable.no_checkin_data, true,
                    presenter);
            presenter.view.setLoading(false);
        }
        presenter.view.setDialogShowOrCancle(false);
        // Falls back to a generic message when the exception carries none.
        presenter.view.showToast(StringUtil.isEmpty(clientException.getMessage()) ? "请求异常,请重试！"
                : clientException.getMessage());
    }

}
