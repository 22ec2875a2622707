/*
 * Handles a sign reply without checking any result code. After clearing the fragment's dialog, it
 * lets handlerReqFilter screen the result. It then shows the ranking text, offers a make-up punch
 * through OutSignMakeUpListener when the fill-punch flag is set, and reloads the staff list.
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

class OutSignCallback implements ResponseListener<SignInResult> {

    final MainAttendanceFragment fragment;

    OutSignCallback(MainAttendanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(SignInResult result, int statusCode, RequestParams... requests) {
        fragment.showOrCancelDialog(false);
        // getData() is read only when handlerReqFilter returns false; a true return skips both the
        // dialog and the reload.
        if(!((BaseActivity)fragment.getActivity()).handlerReqFilter(result)) {
            if(result.getData().isFillPunchFlag()) {
                DialogUtil.showConfirmDialog(fragment.getActivity(), result.getData().getRankingDesc(), "以后再说",
                        "现在补打卡", new OutSignMakeUpListener(this), true);
            }
            else {
                DialogUtil.showOnlyTitleDialog(fragment.getActivity(), result.getData().getRankingDesc());
            }
            // Runs in both branches, before any click on the make-up dialog.
            FreebirdRequests.fetchStaffList(fragment.homeRequest);
        }
    }

    @Override
    public void onFailure(ClientException error, RequestParams... requests) {
        fragment.showOrCancelDialog(false);
        // A blank exception message gives way to the fixed retry text.
        ToastUtil.show(fragment.getActivity(), StringUtil.isBlank(error.getMessage()) ? "请求异常,请重试！" : error
                .getMessage());
    }
}
