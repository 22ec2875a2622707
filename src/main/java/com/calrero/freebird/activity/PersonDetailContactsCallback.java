/*
 * Fills PersonDetailActivity with the first contact from a group detail reply. The send-message
 * button is shown only when that contact's chat id differs from the one saved in preferences for
 * the signed-in user. On failure the dialog is hidden and the error message is toasted.
 */
package com.calrero.freebird.activity;

import android.view.View;

import com.calrero.freebird.request.result.GroupDetailResult;
import com.calrero.freebird.util.PrefUtil;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;
import com.calrero.swift.util.ToastUtil;

class PersonDetailContactsCallback implements ResponseListener<GroupDetailResult> {

    final PersonDetailActivity activity;

    PersonDetailContactsCallback(PersonDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(GroupDetailResult basicResult, int requestSerialNumber, RequestParams... params) {
        activity.setFreeBirdDialogShowOrCancle(false);

        // A reply with no data or an empty contact list leaves the screen as it was, and only the
        // first contact is used even when several come back.
        if(!activity.handlerReqFilter(basicResult)
            && (basicResult.getData()!=null && basicResult.getData().getContactsList()!=null && basicResult.getData().getContactsList().size()>0)){

            activity.contact = basicResult.getData().getContactsList().get(0);

            activity.bindContact();

            // An empty chat id counts as another user, so the button stays visible. It is hidden
            // only when the id equals the saved USER_HX_ID, which is the user's own profile.
            if(!StringUtil.isEmpty(activity.contact.getHxId()) && activity.contact.getHxId().equals(PrefUtil.getString(PrefUtil.USER_HX_ID, ""))) {
                activity.sendMsgButton.setVisibility(View.GONE);
            } else {
                activity.sendMsgButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFailure(ClientException error, RequestParams... params) {
        activity.setFreeBirdDialogShowOrCancle(false);

        ToastUtil.showText(activity, StringUtil.isBlank(error.getMessage())?"请求异常,请重试！":error.getMessage());
    }
}
