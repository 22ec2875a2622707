/*
 * Handles the reply to an off-work sign request. Code 0301 opens a choice dialog handled by
 * OffWorkCancelListener, and code 0305 moves straight to sign action 5. Any other result that
 * handlerReqFilter lets through shows the ranking text, with a make-up offer when flagged, and
 * then reloads the staff list.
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

class OffWorkCallback implements ResponseListener<SignInResult> {

    final MainAttendanceFragment fragment;

    OffWorkCallback(MainAttendanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(SignInResult result, int statusCode, RequestParams... requests) {
        // Codes are checked only for a non-null result with flag 0; anything else goes to the
        // common path below.
        if(result != null && result.getFlag() == 0) {
            if(result.getCode().equals("0301")) {
                fragment.showOrCancelDialog(false);
                DialogUtil.showConfirmDialog(fragment.getActivity(), result.getMsg(), "现在打卡",
                        "补打上班卡", new OffWorkCancelListener(this), true);
                return;
            }
            else if(result.getCode().equals("0305")) {
                // Returns without calling showOrCancelDialog(false), unlike the 0301 branch and
                // the common path.
                this.fragment.handleSignAction(5);
                return;
            }
        }

        fragment.showOrCancelDialog(false);

        // When handlerReqFilter returns true, no dialog is shown and the staff list is not
        // reloaded.
        if(!((BaseActivity)fragment.getActivity()).handlerReqFilter(result)) {
            if(result.getData().isFillPunchFlag()) {
                DialogUtil.showConfirmDialog(fragment.getActivity(), result.getData().getRankingDesc(), "以后再说",
                        "现在补打卡", new OffWorkMakeUpListener(this), true);
            }
            else {
                DialogUtil.showOnlyTitleDialog(fragment.getActivity(), result.getData().getRankingDesc());
            }
            FreebirdRequests.fetchStaffList(fragment.homeRequest);
        }
    }

    @Override
    public void onFailure(ClientException error, RequestParams... requests) {
        fragment.showOrCancelDialog(false);
        // The fixed retry text stands in for a blank exception message.
        ToastUtil.show(fragment.getActivity(), StringUtil.isBlank(error.getMessage()) ? "请求异常,请重试！" : error
                .getMessage());
    }
}
