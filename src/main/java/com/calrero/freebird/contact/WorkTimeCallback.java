/*
 * Handles a sign reply where code 0302 opens a confirm dialog handled by WorkTimeConfirmListener.
 * Any other code goes through handlerReqFilter to the usual ranking dialog, or the make-up offer,
 * followed by a staff list reload.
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

class WorkTimeCallback implements ResponseListener<SignInResult> {

    final MainAttendanceFragment fragment;

    WorkTimeCallback(MainAttendanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(SignInResult result, int statusCode, RequestParams... requests) {
        fragment.showOrCancelDialog(false);
        // Checked before handlerReqFilter and without testing the flag, so result and its code
        // must be non-null here. The 0302 path also skips the staff list reload.
        if(result.getCode().equals("0302")) {
            DialogUtil.showConfirmDialog(fragment.getActivity(), result.getMsg(), "取消",
                    "现在打卡", new WorkTimeConfirmListener(this), true);
        }
        else if(!((BaseActivity)fragment.getActivity()).handlerReqFilter(result)) {
            if(result.getData().isFillPunchFlag()) {
                DialogUtil.showConfirmDialog(fragment.getActivity(), result.getData().getRankingDesc(), "以后再说",
                        "现在补打卡", new WorkTimeMakeUpListener(this), true);
            }
            else {
                DialogUtil.showOnlyTitleDialog(fragment.getActivity(), result.getData().getRankingDesc());
            }
            // Reached only through the handlerReqFilter branch, after either dialog.
            FreebirdRequests.fetchStaffList(fragment.homeRequest);
        }
    }

    @Override
    public void onFailure(ClientException error, RequestParams... requests) {
        fragment.showOrCancelDialog(false);
        // The fixed retry text replaces a blank exception message.
        ToastUtil.show(fragment.getActivity(), StringUtil.isBlank(error.getMessage()) ? "请求异常,请重试！" : error
                .getMessage());
    }
}
