/*
 * Registers the "LeavePresenterclient" handler for the leave client endpoint, with no parameters,
 * and lets the screen re-run it through refreshReadStatus; each reply goes to LeaveReadCallback.
 */
package com.calrero.freebird.presenter;

import com.calrero.freebird.contactview.ProgressView;
import com.calrero.freebird.http.api.ApiConfig;
import com.calrero.freebird.request.result.LeaveResult;

public class LeaveReadPresenter extends BaseNavigator {
    ProgressView view;

    public LeaveReadPresenter(ProgressView view) {
        this.view = view;
        subscribeWithParams("LeavePresenterclient", view, ApiConfig.LEAVE_CLIENT, new LeaveReadCallback(this),
                LeaveResult.class, null);

    }

    public void refreshReadStatus() {
        // Relies on the constructor's registration under the same key; nothing is fetched until
        // this is called.
        getHandler("LeavePresenterclient", view).requestDefault();
    }

}
