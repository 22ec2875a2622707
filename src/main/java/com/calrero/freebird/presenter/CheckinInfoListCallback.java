/*
 * Passes the check-in list that CheckinInfoListPresenter requests through loadList or refreshList
 * on to the view. The presenter's refreshing flag, which refreshList sets, decides whether a
 * non-empty result goes to showMoreCheckins or to showCheckinList, and this callback clears the
 * flag once it has used it.
 */
package com.calrero.freebird.presenter;

import com.calrero.freebird.request.result.CheckinInfoListResult;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;

class CheckinInfoListCallback implements ResponseListener<CheckinInfoListResult> {
    final CheckinInfoListPresenter owner;

    CheckinInfoListCallback(CheckinInfoListPresenter checkininfolistpresenter) {
        this.owner = checkininfolistpresenter;
    }

    @Override
    public void onSuccess(CheckinInfoListResult checkininfolistresult, int i, RequestParams... arequestparams) {
        owner.view.setDialogShowOrCancle(false);
        // The then-branch is empty, so a filtered reply does nothing beyond dismissing the dialog.
        if (owner.checkRequestFilter(owner.view, checkininfolistresult));
        else {
            // Missing data, or a null or empty list, only hides the loading indicator and leaves
            // refreshing unchanged.
            if (checkininfolistresult.getData() == null)
                owner.view.hideLoading();
            else if (checkininfolistresult.getData().getCheckinList() == null || checkininfolistresult.getData().getCheckinList().isEmpty())
                owner.view.hideLoading();
            else {
                if (owner.refreshing) {
                    owner.refreshing = false;
                    owner.view.showMoreCheckins(checkininfolistresult);
                } else {
                    owner.view.showCheckinList(checkininfolistresult);
                }
            }
        }
    }

    @Override
    public void onFailure(ClientException clientexception, RequestParams... arequestparams) {
        owner.view.setDialogShowOrCancle(false);
        // A failure puts the view into its empty state and hides loading before the toast, and
        // refreshing is not cleared here.
        owner.view.showEmpty();
        owner.view.hideLoading();
        owner.view.showToast(StringUtil.isBlank(clientexception.getMessage()) ? "\u8bf7\u6c42\u5f02\u5e38,\u8bf7\u91cd\u8bd5\uff01" : clientexception.getMessage());
    }
}
