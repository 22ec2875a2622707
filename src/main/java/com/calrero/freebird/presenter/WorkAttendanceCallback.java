/*
 * Shows the attendance dialog for the request made by CheckinInfoListPresenter.requestAttendance.
 * The names come from the presenter fields that method stored, and the ids and dates come from the
 * caller's params, so the dialog always uses the values of the latest requestAttendance call.
 */
package com.calrero.freebird.presenter;

import android.content.Context;

import com.calrero.freebird.request.result.WorkAttendanceResult;
import com.calrero.freebird.util.DialogUtil;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.net.request.ResultCallback;
import com.calrero.swift.util.StringUtil;

class WorkAttendanceCallback implements ResultCallback<WorkAttendanceResult> {
    final CheckinInfoListPresenter owner;

    WorkAttendanceCallback(CheckinInfoListPresenter checkininfolistpresenter) {
        this.owner = checkininfolistpresenter;
    }

    @Override
    public void onSuccess(WorkAttendanceResult workattendanceresult) {
        owner.view.setDialogShowOrCancle(false);
        // The then-branch is empty, so a filtered reply only dismisses the dialog.
        if (owner.checkRequestFilter(owner.view, workattendanceresult));
        else
        {
            Context context = owner.getContext(owner.view);
            String s = owner.compName;
            String s1 = owner.staffName;
            String s2 = owner.deptName;
            // Ids and dates are read back from the params that requestAttendance filled, including
            // the begin date it defaulted to today when blank.
            int i = owner.attendanceRequest.getParams().compRootId;
            int j = owner.attendanceRequest.getParams().compId;
            int k = owner.attendanceRequest.getParams().staffId;
            String s3 = owner.attendanceRequest.getParams().beginDate;
            String s4 = owner.attendanceRequest.getParams().endDate;
            DialogUtil.showAttendanceDialog(context, s, s1, s2, workattendanceresult, i, j, k, s3, s4);
        }
    }

    @Override
    public void onFailure(ClientException clientexception) {
        owner.view.setDialogShowOrCancle(false);
        // A failure shows the exception message, or a fixed fallback when that message is blank.
        owner.view.showToast(StringUtil.isBlank(clientexception.getMessage()) ? "\u8bf7\u6c42\u5f02\u5e38,\u8bf7\u91cd\u8bd5\uff01" : clientexception.getMessage());
    }
}
