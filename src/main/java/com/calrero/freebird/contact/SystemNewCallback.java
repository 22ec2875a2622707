/*
 * Response listener for the system-message request. It records in hasUnread whether the result
 * reports any messages, posts a runnable that shows or hides the new-message marker, and stores
 * the result's data as the adapter's system-message entry. Failures are ignored.
 */
package com.calrero.freebird.contact;

import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.event.NewSystemMessageEvent;
import com.calrero.freebird.modle.SystemMessageAndConversation;
import com.calrero.freebird.request.result.SystemNewResult;
import com.calrero.swift.event.EventBus;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.net.request.ResponseListener;

class SystemNewCallback implements ResponseListener<SystemNewResult> {
    final ConversationListFragment fragment;

    SystemNewCallback(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(SystemNewResult result, int statusCode, RequestParams... params) {
        // Skips all handling when the host activity's handlerReqFilter returns true for this
        // result; the host must be a BaseActivity for the cast.
        if (!((BaseActivity) fragment.getActivity()).handlerReqFilter(result)) {
            // Null data and a count of 0 both mean no unread messages; for example, a count of 3
            // shows the marker and a count of 0 hides it.
            if ((result.getData() != null) && (result.getData().getMessageCount() > 0)) {
                fragment.hasUnread = true;
                fragment.handler.post(new CallbackShowNewRunnable(this));
            } else {
                fragment.hasUnread = false;
                fragment.handler.post(new CallbackHideNewRunnable(this));
                // On this path the false event is posted at once from the callback's thread, while
                // the true event is posted later by CallbackShowNewRunnable.
                EventBus.getDefault().post(new NewSystemMessageEvent(false));
            }
            // Runs on both paths, so the system row's entry is replaced even when the data is
            // null.
            fragment.conversationList.getAdapter().setSystemMessage(new
                    SystemMessageAndConversation(result.getData()));
        }
    }

    @Override
    public void onFailure(ClientException exception, RequestParams... params) {

    }
}
