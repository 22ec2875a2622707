/*
 * Loads pages of system messages into SystemMessageActivity's pull-to-refresh list. Each response
 * is classed as error, empty or success, and that state goes to listView.onDataLoaded together
 * with the activity's loadDirection. A pull down clears the adapter before the new messages are
 * appended. Each path past the filter ends the refresh animation, and afterwards the activity's
 * messages field shares the adapter's list.
 */
package com.calrero.freebird.activity;

import com.calrero.freebird.request.result.SystemMessageResult;
import com.calrero.freebird.view.PullDirection;
import com.calrero.freebird.view.ResponseState;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;
import com.calrero.swift.util.ToastUtil;

class SystemMessageCallback implements ResponseListener<SystemMessageResult> {

    final SystemMessageActivity activity;

    SystemMessageCallback(SystemMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SystemMessageResult result, int statusCode, RequestParams... parameters) {
        activity.setFreeBirdDialogShowOrCancle(false);
        if (activity.handlerReqFilter(result)) {
            return;
        }
        // The empty view is attached on every accepted response, so the list can fall back to it
        // whenever no rows remain.
        activity.listView.setNoDataEmpty(activity.emptyView);

        ResponseState state;
        if (result == null) {
            state = ResponseState.RESPONSE_DATA_IS_ERROR;
        } else if (result.data.getMessageList().isEmpty()) {
            state = ResponseState.RESPONSE_DATA_IS_EMPTY;
        } else {
            state = ResponseState.RESPONSE_DATA_IS_SUCESS;
        }
        // onDataLoaded decides from the direction, the more flag and the state whether to stop
        // here; a null result reaches this call as "no more" with an error state.
        if (activity.listView.onDataLoaded(activity.loadDirection, result != null && result.getData().getMoreFlag() , state)) {
            activity.listView.onRefreshComplete();
            return;
        }

        // A pull DOWN treats the response as a fresh first page. Other directions append, so 20
        // shown rows plus a page of 10 gives 30.
        if (activity.loadDirection == PullDirection.DOWN) {
            activity.adapter.getMessages().clear();

        }

        activity.messages = result.getData().getMessageList();

        // An empty page returns before notifyDataSetChanged, and only the refresh indicator is
        // stopped.
        if (activity.messages.isEmpty()) {
            activity.listView.onRefreshComplete();
            return;
        }
        activity.adapter.getMessages().addAll(activity.messages);
        // From here the activity's messages field and the adapter point at the same list object.
        activity.messages = activity.adapter.getMessages();
        activity.adapter.notifyDataSetChanged();
        activity.listView.onRefreshComplete();
    }

    @Override
    public void onFailure(ClientException exception, RequestParams... parameters) {
        activity.setFreeBirdDialogShowOrCancle(false);
        ToastUtil.show5(activity,StringUtil.isBlank(exception.getMessage()) ? "请求异常,请重试！" : exception.getMessage());
        // On failure the rows already shown stay as they are, and only the refresh indicator is
        // stopped.
        activity.listView.onRefreshComplete();
    }
}
