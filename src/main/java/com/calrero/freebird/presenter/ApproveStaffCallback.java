/*
 * Handles the reply to the approver-list request that LeaveApplyPresenter sends under the
 * "getApproveStaffList" task once a positive leave length and a category are both known. A reply
 * that passes the request filter hands its list to applyApproveStaffList. A failed request closes
 * the loading dialog and shows a toast.
 */
package com.calrero.freebird.presenter;

import com.calrero.freebird.request.result.ApproveStaffListResult;
import com.calrero.freebird.request.result.ApproveStaffListResult.ApproveStaff.ApproveStaffList;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;

import java.util.List;

class ApproveStaffCallback implements ResponseListener<ApproveStaffListResult> {
    final LeaveApplyPresenter presenter;

    ApproveStaffCallback(LeaveApplyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ApproveStaffListResult result, int statusCode, RequestParams... params) {
        // When checkRequestFilter reports true, the reply is dropped and the submit control is not
        // refreshed.
        if (presenter.checkRequestFilter(presenter.view, result)) {
            return;
        }

        // A reply without data leaves the approvers on screen untouched. Data holding a null list
        // still goes on, and applyApproveStaffList then clears the chosen category.
        if (result.getData() != null) {
            List<ApproveStaffList> list = result.getData().getApproveStaffList();
            presenter.applyApproveStaffList(list);
        }

    }

    @Override
    public void onFailure(ClientException exception, RequestParams... params) {
        presenter.view.setDialogShowOrCancle(false);
        // Falls back to the fixed retry text when the exception carries a null or empty message.
        String message = StringUtil.isEmpty(exception.getMessage()) ? "请求异常,请重试！" : exception
                .getMessage();
        presenter.view.showToast(message);
    }
}
