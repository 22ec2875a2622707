/*
 * Applies the display-mobile privacy setting from a load response to the view's switch and to a
 * stored preference. The company flag decides whether the user may change the switch at all, and
 * only when it is set is the user flag stored and shown. A failure disables the switch and shows a
 * message.
 */
package com.calrero.freebird.presenter;

import com.calrero.freebird.request.result.PrivacyResult;
import com.calrero.freebird.util.PrefUtil;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;

class PrivacyNotifyGetCallback implements ResponseListener<PrivacyResult> {
    final PrivacyNotifyPresenter presenter;

    PrivacyNotifyGetCallback(PrivacyNotifyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(PrivacyResult res, int key, RequestParams... extra) {
        // Needs a passed filter, present data and a present display-mobile entry; if any is
        // missing, the view and the preference stay unchanged.
        if (!presenter.checkRequestFilter(presenter.view, res) && res.getData() != null && res.getData().getDisplayMobile() != null) {
            // With the company flag off, the switch is disabled and shown off, and the stored
            // preference is left as it was.
            if (!res.getData().getDisplayMobile().isCompFlag()) {
                presenter.view.setSwitchEnabled(false);
                presenter.view.setSwitchOn(false);
            } else {
                presenter.view.setSwitchEnabled(true);
                // Storing the user flag lets savePrivacySettings send the same value back later.
                PrefUtil.putBoolean(PrefUtil.DISPLAY_MOBILE, res.getData().getDisplayMobile().isUserFlag());
                if (res.getData().getDisplayMobile().isUserFlag()) {
                    presenter.view.setSwitchOn(true);
                } else {
                    presenter.view.setSwitchOn(false);
                }

                // Reached only on the company-flag path, after enabled and on state are both set.
                presenter.view.resetSwitch();
            }
        }

    }

    @Override
    public void onFailure(ClientException ce, RequestParams... extra) {
        // Disables the switch but leaves its on or off state as it was.
        presenter.view.setSwitchEnabled(false);
        presenter.view.showToast(StringUtil.isBlank(ce.getMessage()) ? "请求异常,请重试！" : ce
                .getMessage());
    }

}
