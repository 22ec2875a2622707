/*
 * Handles the reply to the save-user-relation request for a CheckSucceedPresenter and uses that
 * presenter's view, context and navigation helpers. Both paths close the progress dialog first. On
 * success the reply goes through the presenter's request filter before any data is used. On
 * failure the user sees the exception message, or fixed fallback text when that message is blank.
 */
package com.calrero.freebird.presenter;

import android.content.Intent;

import com.calrero.freebird.activity.PersonalInfoActivity;
import com.calrero.freebird.app.FreeBirdApplication;
import com.calrero.freebird.request.result.SaveUserRelationResult;
import com.calrero.freebird.util.AppUtil;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.net.request.ResultCallback;
import com.calrero.swift.util.SessionStore;
import com.calrero.swift.util.StringUtil;

/**
 * Saves the returned session token and moves on to the personal info screen when the server
 * reports success.
 */
class CheckSucceedRelationCallback implements ResultCallback<SaveUserRelationResult> {
    /**
     * Package-private so this callback can reach the presenter's view and helper methods directly;
     * it must be built with the presenter that issued the request.
     */
    final CheckSucceedPresenter owner;

    CheckSucceedRelationCallback(CheckSucceedPresenter checksucceedpresenter) {
        this.owner = checksucceedpresenter;
    }

    @Override
    public void onSuccess(SaveUserRelationResult saveuserrelationresult) {
        // The dialog closes before any check, so it also closes when the filter takes the response
        // or when the data is null.
        owner.view.setDialogShowOrCancle(false);
        // A true filter result means the response was handled there, and a null data block ends
        // here without any message to the user.
        if (!owner.checkRequestFilter(owner.view, saveuserrelationresult) && saveuserrelationresult.getData() != null) {
            Boolean boolean1 = saveuserrelationresult.getData().getResult();
            // The token is stored before the result flag is checked, so it is saved even when the
            // result is false.
            SessionStore.saveSessionKey(FreeBirdApplication.getInstance(), saveuserrelationresult.getData().getUserToken());
            // Unboxing throws if the result is null.
            if (boolean1.booleanValue()) {
                Intent intent = new Intent(owner.getContext(owner.view), PersonalInfoActivity.class);
                owner.startWithAnim(owner.getContext(owner.view), intent);
                // Finishing after the start removes this screen from the back stack.
                owner.finishWithAnim(owner.getContext(owner.view));
            }
        }
    }

    @Override
    public void onFailure(ClientException clientexception) {
        // The dialog closes in every failure case, even when no toast follows.
        owner.view.setDialogShowOrCancle(false);
        // Errors that AppUtil classifies as request errors are not shown as a toast here.
        if (!AppUtil.isRequestError(clientexception))
            owner.view.showToast(StringUtil.isBlank(clientexception.getMessage()) ? "\u8BF7\u6C42\u5F02\u5E38,\u8BF7\u91CD\u8BD5\uff01" : clientexception.getMessage());
    }
}
