/*
 * Receives the category list requested in LeaveApplyPresenter's constructor and stores it on the
 * presenter, together with the annual-leave reminder, for getLeaveCategories and
 * onLeaveTypeSelected. A failure closes the loading dialog and shows the exception message or a
 * fixed retry text.
 */
package com.calrero.freebird.presenter;

import com.calrero.freebird.request.result.LeaveCategoryResult;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;

import java.util.ArrayList;

class LeaveCategoryCallback implements ResponseListener<LeaveCategoryResult> {
    final LeaveApplyPresenter presenter;

    LeaveCategoryCallback(LeaveApplyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(LeaveCategoryResult result, int statusCode, RequestParams... params) {
        if (presenter.checkRequestFilter(presenter.view, result)) {
            return;
        }

        if (result.getData() != null) {
            // Replaces the list object rather than filling it, so getLeaveCategories marks the
            // forms of this reply; a reply without data keeps the old, possibly empty, list.
            presenter.categoryForms = (ArrayList) result.getData().getCategoryFormList();
            presenter.annualLeaveDesc = result.getData().getAnnualLeaveDesc(); // 年假提醒
        }
    }

    @Override
    public void onFailure(ClientException exception, RequestParams... params) {
        presenter.view.setDialogShowOrCancle(false);
        String message = StringUtil.isEmpty(exception.getMessage()) ? "请求异常,请重试！" : exception
                .getMessage();
        presenter.view.showToast(message);
    }
}
