/*
 * Turns the department list response into ItemSelectCallback entries, each built from a department
 * id, a parent id and a name. These entries are added to WorkInfoActivity's selectItems, which
 * feeds the tree selection widget.
 */
package com.calrero.freebird.activity;

import com.calrero.freebird.request.result.DepartmentResult;
import com.calrero.freebird.widget.tree.ItemSelectCallback;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;
import com.calrero.swift.util.ToastUtil;

class DepartmentCallback implements ResponseListener<DepartmentResult> {

    final WorkInfoActivity activity;

    DepartmentCallback(WorkInfoActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(DepartmentResult result, int statusCode, RequestParams... parameters) {
        if (activity.handlerReqFilter(result)) {
            return;
        }

        // Entries are appended to whatever selectItems already holds, because the list is not
        // cleared here. Items keep the server's order.
        for (int i = 0; i < result.getData().size(); i++) {
            ItemSelectCallback itemSelectCallback = new ItemSelectCallback(result.getData().get(i).getDeptId(),
                    result.getData().get(i).getParentId(), result.getData().get(i).getName());
            activity.selectItems.add(itemSelectCallback);
        }

    }

    @Override
    public void onFailure(ClientException exception, RequestParams... parameters) {
        // Only a toast is shown on failure: the exception message, or a generic retry prompt when
        // the message is blank.
        ToastUtil.show5(activity, StringUtil.isBlank(exception.getMessage()) ? "请求异常,请重试！" : exception.getMessage());
    }
}
