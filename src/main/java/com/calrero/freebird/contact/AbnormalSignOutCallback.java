/*
 * Handles a sign reply without checking any result code. It clears the fragment's dialog, and
 * unless handlerReqFilter takes the result, it shows the ranking text and reloads the staff list.
 * When the fill-punch flag is set, the ranking text comes with a make-up offer.
 */
package com.calrero.freebird.contact;

import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.request.FreebirdRequests;
import com.calrero.freebird.request.result.SignInResult;
import com.calrero.freebird.util.DialogUtil;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.util.StringUtil;
import com.calrero.swift.util.ToastUtil;

class AbnormalSignOutCallback implements ResponseListener<SignInResult> {

    final MainAttendanceFragment fragment;

    AbnormalSignOutCallback(MainAttendanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(SignInResult result, int statusCode, RequestParams... requests) {
        fragment.showOrCancelDialog(false);
        // A true return from handlerReqFilter ends handling here, so getData() is read only on a
        // false return.
        if(!((BaseActivity)fragment.getActivity()).handlerReqFilter(result)) {
            if(result.getData().isFillPunchFlag()) {
                DialogUtil.showConfirmDialog(fragment.getActivity(), result.getData().getRankingDesc(),
                        "以后再说", "现在补打卡", new AbnormalSignOutMakeUpListener(this), true);
            }
            else {
                DialogUtil.showOnlyTitleDialog(fragment.getActivity(), result.getData().getRankingDesc());
            }
            // Reloads in both branches, before the user answers the make-up dialog.
            FreebirdRequests.fetchStaffList(fragment.homeRequest);
        }
    }

    @Override
    public void onFailure(ClientException error, RequestParams... requests) {
        fragment.showOrCancelDialog(false);
        // A blank exception message is replaced by the fixed retry text.
        ToastUtil.show(fragment.getActivity(), StringUtil.isBlank(error.getMessage()) ? "请求异常,请重试！" : error
                .getMessage());
    }
}
