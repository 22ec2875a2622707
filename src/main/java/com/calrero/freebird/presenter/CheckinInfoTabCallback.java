/*
 * Turns the category list returned for CheckinInfoPresenter's query into tab entries. On a success
 * with data and a non-empty category list, each category becomes a CheckinTabInfo built from the
 * presenter's param, the category id and the category name. The view then receives both the built
 * list and the raw list, in the same order. A failure dismisses the dialog and shows the exception
 * message or a fixed fallback.
 */
package com.calrero.freebird.presenter;

import com.calrero.freebird.contact.CheckinTabInfo;
import com.calrero.freebird.request.result.CheckinInfoTabResult;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;

class CheckinInfoTabCallback implements ResponseListener<CheckinInfoTabResult> {
    final CheckinInfoPresenter owner;

    CheckinInfoTabCallback(CheckinInfoPresenter checkininfopresenter) {
        this.owner = checkininfopresenter;
    }

    @Override
    public void onSuccess(CheckinInfoTabResult checkininfotabresult, int i, RequestParams... arequestparams) {
        owner.view.setDialogShowOrCancle(false);
        // Data must carry a non-null category list here; an empty list ends the handler without
        // calling the view.
        if (!owner.checkRequestFilter(owner.view, checkininfotabresult) && checkininfotabresult.getData() != null && !checkininfotabresult.getData().getAttendanceCategoryList().isEmpty()) {
            ArrayList arraylist = new ArrayList();
            CheckinInfoTabResult.CheckinTabData checkintabdata;
            // The update clause runs after the body, so each CheckinTabInfo is built from the
            // element iterator.next() just returned; three categories give three entries in server
            // order.
            for (Iterator iterator = checkininfotabresult.getData().getAttendanceCategoryList().iterator(); iterator.hasNext(); arraylist.add(new CheckinTabInfo(owner.param, checkintabdata.getAttendanceCategoryId(), checkintabdata.getAttendanceCategoryName())))
                checkintabdata = (CheckinInfoTabResult.CheckinTabData)iterator.next();

            owner.view.showCheckinTabs(arraylist, checkininfotabresult.getData().getAttendanceCategoryList());
        }
    }

    @Override
    public void onFailure(ClientException clientexception, RequestParams... arequestparams) {
        owner.view.setDialogShowOrCancle(false);
        owner.view.showToast(StringUtil.isBlank(clientexception.getMessage()) ? "\u8bf7\u6c42\u5f02\u5e38,\u8bf7\u91cd\u8bd5\uff01" : clientexception.getMessage());
    }
}
