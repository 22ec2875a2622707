/*
 * Receives the hospital list for one area page, stores it on the page and asks the page to filter
 * and show it. A failure ends in a toast.
 */
package com.calrero.freebird.contact;

import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.request.result.HospitalResult;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;
import com.calrero.swift.util.ToastUtil;

class HospitalListCallback implements ResponseListener<HospitalResult> {

    final HospitalListFragment fragment;

    HospitalListCallback(HospitalListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(final HospitalResult response, int rawStatusCode, RequestParams... requestParams) {
        BaseActivity activity = (BaseActivity) fragment.getActivity();
        // A null activity means the page has been detached, so the reply is dropped before the
        // dialog is closed.
        if (activity == null) return;
        activity.setFreeBirdDialogShowOrCancle(false);
        if (activity.handlerReqFilter(response)) return;
        // This check comes after the dialog is closed, so a reply for a page that is no longer
        // added still closes the dialog but leaves the page's list untouched.
        if (!fragment.isAdded()) return;
        fragment.hospitals = response.getData().getHospitals();

        // An empty or null list skips refreshList, so the page keeps whatever rows and title it
        // already showed.
        if(fragment.hospitals != null && fragment.hospitals.size() != 0){
            fragment.refreshList();
        }
    }

    @Override
    public void onFailure(ClientException clientException, RequestParams... requestParams) {
        String msg = "";
        // A blank exception message falls back to a fixed retry prompt.
        if(StringUtil.isBlank(clientException.getMessage()))
            msg = "请求异常,请重试！";
        else
            msg = clientException.getMessage();
        ToastUtil.show5(fragment.getActivity(),msg);
    }
}
