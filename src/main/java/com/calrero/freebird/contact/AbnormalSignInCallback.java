/*
 * Turns a sign reply into UI for MainAttendanceFragment. Special result codes open a follow-up
 * dialog and return at once. Other results are screened by BaseActivity.handlerReqFilter, then
 * shown with their ranking text and followed by a staff list reload. Each follow-up dialog gets a
 * listener that holds this callback and reaches back through its fragment field to start the next
 * sign action.
 */
package com.calrero.freebird.contact;

import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.request.FreebirdRequests;
import com.calrero.freebird.request.result.SignInResult;
import com.calrero.freebird.util.DateUtil;
import com.calrero.freebird.util.DialogUtil;
import com.calrero.freebird.util.PrefUtil;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.util.StringUtil;
import com.calrero.swift.util.ToastUtil;

import java.util.Date;

/**
 * Reply to the off-work sign (下班打卡, action 6) and to its confirmed retry (action 7); codes 0302
 * (early), 0303 (out of range) and 0304 each show their own dialog and skip the staff list refresh.
 */
class AbnormalSignInCallback implements ResponseListener<SignInResult> {

    /**
     * The fragment that sent the request; the dialog listeners reach it through this field to
     * start follow-up sign actions.
     */
    final MainAttendanceFragment fragment;

    AbnormalSignInCallback(MainAttendanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(SignInResult result, int statusCode, RequestParams... requests) {
        fragment.showOrCancelDialog(false);
        // Codes are compared only for a non-null result with flag 0; any other result, and flag 0
        // with an unlisted code, falls through to the common path.
        if(result != null && result.getFlag() == 0) {
            if(result.getCode().equals("0302")) {
                DialogUtil.showConfirmDialog(fragment.getActivity(), result.getMsg(), "取消",
                        "现在打卡", new AbnormalSignInConfirmListener(this), true);
                return;
            }
            else if(result.getCode().equals("0304")) {
                DialogUtil.showOnlyTitleDialog(fragment.getActivity(), result.getMsg());
                return;
            }
            else if(result.getCode().equals("0303")) {
                DialogUtil.showConfirmDialog(fragment.getActivity(), result.getMsg(), "取消",
                        "继续打卡", new AbnormalSignInRetryListener(this), true);
                return;
            }
        }

        fragment.showOrCancelDialog(false);

        // Result data is read only when handlerReqFilter returns false; a true return ends
        // handling with no dialog and no staff list reload.
        if(!((BaseActivity)fragment.getActivity()).handlerReqFilter(result)) {
            // With the fill-punch flag set, the user is offered a make-up punch; otherwise today's
            // date is saved under workOff as year, month and day, each followed by the 年, 月 or 日
            // character.
            if(result.getData().isFillPunchFlag()) {
                DialogUtil.showConfirmDialog(fragment.getActivity(), result.getData().getRankingDesc(), "以后再说",
                        "现在补打卡", new AbnormalSignInMakeUpListener(this), true);
            }
            else {
                DialogUtil.showOnlyTitleDialog(fragment.getActivity(), result.getData().getRankingDesc());
                PrefUtil.save("workOff", DateUtil.format("yyyy年MM月dd日", new Date()));
            }
            // Runs after either dialog branch, so the list reloads before the user answers any
            // make-up offer.
            FreebirdRequests.fetchStaffList(fragment.homeRequest);
        }
    }

    @Override
    public void onFailure(ClientException error, RequestParams... requests) {
        fragment.showOrCancelDialog(false);
        // The fixed retry text replaces the exception message whenever StringUtil.isBlank reports
        // it blank.
        ToastUtil.show(fragment.getActivity(), StringUtil.isBlank(error.getMessage()) ? "请求异常,请重试！" : error
                .getMessage());
    }
}
