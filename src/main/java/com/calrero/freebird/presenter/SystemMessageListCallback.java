/*
 * Handles replies to paged system-message requests and works on SystemMessagePresenter's
 * requestedPage, currentPage and messages fields. Each returned message becomes a
 * ChatSystemMessageInfo with its title, creation time and logo. The view receives the whole list
 * again on every outcome, so it always shows the presenter's current list.
 */
package com.calrero.freebird.presenter;

import com.calrero.freebird.modle.ChatSystemMessageInfo;
import com.calrero.freebird.request.result.SystemMessageResult;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.util.StringUtil;

/**
 * One page of system messages for SystemMessagePresenter: the first page replaces the list, a later
 * one is added to it.
 */
class SystemMessageListCallback implements ResponseListener<SystemMessageResult> {
    final SystemMessagePresenter presenter;

    SystemMessageListCallback(SystemMessagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(SystemMessageResult result, int statusCode, RequestParams... params) {
        if (!presenter.checkRequestFilter(presenter.view, result) && result.getData() != null) {
            // Only page 0 clears the list; for example, page 2 adds its items after those of pages
            // 0 and 1.
            if (presenter.requestedPage == 0) {
                presenter.messages.clear();
            }
            // currentPage moves forward only when the page had items; an empty reply leaves it at
            // the last page that returned data. The message list must not be null here, or this
            // call throws.
            if (!result.getData().getMessageList().isEmpty()) {
                presenter.currentPage = presenter.requestedPage;
            }
            for (SystemMessageResult.SysMessage message : result.getData().getMessageList()) {
                ChatSystemMessageInfo info = new ChatSystemMessageInfo();
                info.setName(message.getTitle());
                info.setCreateTimeMillSecs(message.getCreateTimeMillSecs());
                info.setImg(message.getLogo_url());
                presenter.messages.add(info);
            }
        }
        // This runs even when the filter takes the response or the data is null, so the view
        // always receives the list.
        presenter.view.showSystemMessages(presenter.messages);
    }

    @Override
    public void onFailure(ClientException e, RequestParams... params) {
        presenter.view.showToast(StringUtil.isEmpty(e.getMessage()) ? "请求异常,请重试！" : e.getMessage());
        // On failure the list and currentPage stay as they were, so the view shows the messages
        // that were already loaded.
        presenter.view.showSystemMessages(presenter.messages);
    }
}
