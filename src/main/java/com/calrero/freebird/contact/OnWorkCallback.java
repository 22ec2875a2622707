/*
 * Handles the reply to an on-work sign request. Codes 0300 and 0301 open confirm dialogs, whose
 * clicks OnWorkRetryListener and OnWorkLateListener turn into follow-up sign actions. Code 0305
 * goes straight to action 2. Other results pass through handlerReqFilter, then show a make-up
 * offer or a score and ranking notice, may record today's date under workOn, and reload the staff
 * list.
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

class OnWorkCallback implements ResponseListener<SignInResult> {

    final MainAttendanceFragment fragment;

    OnWorkCallback(MainAttendanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(SignInResult result, int statusCode, RequestParams... requests) {
        // Code strings are compared only for a non-null result with flag 0.
        if(result != null && result.getFlag() == 0) {
            if(result.getCode().equals("0300")) {
                fragment.showOrCancelDialog(false);
                DialogUtil.showConfirmDialog(fragment.getActivity(), result.getMsg(), "取消", "继续打卡",
                        new OnWorkRetryListener(this), true);
                return;
            } else if(result.getCode().equals("0301")) {
                fragment.showOrCancelDialog(false);
                DialogUtil.showConfirmDialog(fragment.getActivity(), result.getMsg(),
                        "迟到打卡", "忘打上班卡，现在补", new OnWorkLateListener(this), true);
                return;
            } else if(result.getCode().equals("0305")) {
                // Returns without calling showOrCancelDialog(false), unlike every other path in
                // this class.
                this.fragment.handleSignAction(2);
                return;
            }
        }

        fragment.showOrCancelDialog(false);

        if(!((BaseActivity)fragment.getActivity()).handlerReqFilter(result)) {
            // Branches are tried in order. The fill-punch flag comes first. Then a score above
            // zero with ranking text gives a timed notice, a score at or below zero with text
            // gives a title dialog, and a score above zero without text gives a timed flower
            // dialog. For example, score 5 with empty text shows the flower dialog with "5". Score
            // 0 with empty text matches no branch, so nothing is shown and workOn is not saved,
            // though the staff list still reloads.
            if(result.getData().isFillPunchFlag()) {
                DialogUtil.showConfirmDialog(fragment.getActivity(), result.getData().getRankingDesc(),
                        "以后再说", "现在补打卡", new OnWorkMakeUpListener(this), true);
            }
            else if (result.getData().getScore() > 0 && !StringUtil.isEmpty(result.getData().getRankingDesc())) {
                DialogUtil.showTimedNoticeDialog(fragment.getActivity(), result.getData().getScore() + "",
                        result.getData().getRankingDesc());
                // Saved as eight digits (year, month, day) in each of the three display branches
                // only; the make-up branch never writes it.
                PrefUtil.save("workOn", DateUtil.format("yyyyMMdd", new Date()));
            }
            else if (result.getData().getScore() <= 0 && !StringUtil.isEmpty(result.getData().getRankingDesc())) {
                DialogUtil.showOnlyTitleDialog(fragment.getActivity(), result.getData().getRankingDesc());
                PrefUtil.save("workOn", DateUtil.format("yyyyMMdd", new Date()));
            }
            else if (result.getData().getScore() > 0 && StringUtil.isEmpty(result.getData().getRankingDesc())) {
                DialogUtil.showTimedFlowerDialog(fragment.getActivity(), result.getData().getScore() + "");
                PrefUtil.save("workOn", DateUtil.format("yyyyMMdd", new Date()));
            }
            FreebirdRequests.fetchStaffList(fragment.homeRequest);
        }
    }

    @Override
    public void onFailure(ClientException error, RequestParams... request) {
        fragment.showOrCancelDialog(false);
        // Shows the exception message, or the fixed retry text when that message is blank.
        ToastUtil.show(fragment.getActivity(), StringUtil.isBlank(error.getMessage()) ? "请求异常,请重试！" : error
                .getMessage());
    }
}
