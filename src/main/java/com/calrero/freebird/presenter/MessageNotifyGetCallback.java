/*
 * Applies the four notification settings from a load response to both stored preferences and the
 * view's toggles, and falls back to the stored values when the request fails. Each setting is an
 * int, and 0 maps to true in its view call while any other value maps to false. Both paths make
 * the four setter calls and then resetToggle.
 */
package com.calrero.freebird.presenter;

import com.calrero.freebird.request.result.SetResult;
import com.calrero.freebird.util.PrefUtil;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;

class MessageNotifyGetCallback implements ResponseListener<SetResult> {
    final MessageNotifyPresenter presenter;

    MessageNotifyGetCallback(MessageNotifyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(SetResult res, int key, RequestParams... extra) {
        // Data is applied only when checkRequestFilter returns false and data is present;
        // otherwise neither the preferences nor the view change.
        if (!presenter.checkRequestFilter(presenter.view, res) && res.getData() != null) {
            // Storing the values first means saveNotifySettings in MessageNotifyPresenter later
            // sends these same numbers back.
            PrefUtil.putInt(PrefUtil.NEW_MSG_NOTIFY, res.getData().getNewMessageNotify());
            PrefUtil.putInt(PrefUtil.SOUND_NOTIFY, res.getData().getSoundNotify());
            PrefUtil.putInt(PrefUtil.VIBRATION_NOTIFY, res.getData().getVibrationNotify());
            PrefUtil.putInt(PrefUtil.NIGHT_NOTIFY, res.getData().getNightNotify());

            // a stored value of 0 switches the matching toggle on
            if (res.getData().getNewMessageNotify() == 0) {
                presenter.view.setToggleOn(true);
            } else {
                presenter.view.setToggleOn(false);
            }

            // The sound value drives the enabled state: a sound value of 1 calls
            // setToggleEnabled(false).
            if (res.getData().getSoundNotify() == 0) {
                presenter.view.setToggleEnabled(true);
            } else {
                presenter.view.setToggleEnabled(false);
            }

            if (res.getData().getVibrationNotify() == 0) {
                presenter.view.setToggleChecked(true);
            } else {
                presenter.view.setToggleChecked(false);
            }

            if (res.getData().getNightNotify() == 0) {
                presenter.view.setToggleVisible(true);
            } else {
                presenter.view.setToggleVisible(false);
            }

            // Runs after all four setters, so it sees the full set of new states.
            presenter.view.resetToggle();
        }

    }

    @Override
    public void onFailure(ClientException ce, RequestParams... extra) {
        // With nothing stored, getInt's default of 0 makes every one of the four calls pass true.
        if (PrefUtil.getInt(PrefUtil.NEW_MSG_NOTIFY, 0) == 0) {
            presenter.view.setToggleOn(true);
        } else {
            presenter.view.setToggleOn(false);
        }
        if (PrefUtil.getInt(PrefUtil.SOUND_NOTIFY, 0) == 0) {
            presenter.view.setToggleEnabled(true);
        } else {
            presenter.view.setToggleEnabled(false);
        }
        if (PrefUtil.getInt(PrefUtil.VIBRATION_NOTIFY, 0) == 0) {
            presenter.view.setToggleChecked(true);
        } else {
            presenter.view.setToggleChecked(false);
        }
        if (PrefUtil.getInt(PrefUtil.NIGHT_NOTIFY, 0) == 0) {
            presenter.view.setToggleVisible(true);
        } else {
            presenter.view.setToggleVisible(false);
        }
        presenter.view.resetToggle();
        // A blank exception message is replaced by a fixed retry text.
        presenter.view.showToast(StringUtil.isBlank(ce.getMessage()) ? "请求异常,请重试！" : ce
                .getMessage());
    }
}
