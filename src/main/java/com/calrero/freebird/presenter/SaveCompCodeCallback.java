/*
 * Handles the save-company-code result through ResultCallback, whose methods take no key or extra
 * parameters. A result with flag 1 opens TabHomeFragmentActivity and finishes the current
 * activity. Any other result only closes the dialog, and a failure closes it and shows a message.
 */
package com.calrero.freebird.presenter;

import android.content.Intent;

import com.calrero.freebird.activity.TabHomeFragmentActivity;
import com.calrero.freebird.request.result.BaseBeanResult;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.net.request.ResultCallback;
import com.calrero.swift.util.StringUtil;

class SaveCompCodeCallback implements ResultCallback<BaseBeanResult>{
    final SystemMaintenancePresenter presenter;

    SaveCompCodeCallback(SystemMaintenancePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseBeanResult res) {
        presenter.view.setDialogShowOrCancle(false);
        // A null result or any flag other than 1, such as 0, only closes the dialog.
        if (res != null && res.getFlag() == 1) {
            Intent intent = new Intent(presenter.getActivity2(presenter.view), TabHomeFragmentActivity.class);
            presenter.startWithAnim(presenter.getActivity2(presenter.view), intent);
            // Finishing after the start removes this screen from the back stack, so going back
            // does not return to it.
            presenter.getActivity2(presenter.view).finish();
        }
    }

    @Override
    public void onFailure(ClientException ce) {
        presenter.view.setDialogShowOrCancle(false);
        // The message comes from the presenter's saveCompCodeRequest last error rather than from
        // ce; a blank one is replaced by a fixed retry text.
        presenter.view.showToast(StringUtil.isBlank(presenter.saveCompCodeRequest.getLastError().getMessage()) ? "请求异常,请重试！" : presenter.saveCompCodeRequest.getLastError()
                .getMessage());
    }
}
