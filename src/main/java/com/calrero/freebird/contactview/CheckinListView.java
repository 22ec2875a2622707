/*
 * Declares the view contract a presenter drives with CheckinInfoListResult data, with separate
 * calls for an initial list and for more entries, plus empty and hide-loading states.
 */
package com.calrero.freebird.contactview;

import com.calrero.freebird.request.result.CheckinInfoListResult;
import com.calrero.swift.contract.DialogView;
import com.calrero.swift.contract.RequestView;

public interface CheckinListView extends DialogView, RequestView {

    void showCheckinList(CheckinInfoListResult checkinInfoListResult);

    void showMoreCheckins(CheckinInfoListResult moreInfoListResult);

    void showEmpty();

    void hideLoading();
}
