/*
 * Declares a view contract with one call that takes a list of CheckinTabInfo and a list of
 * CheckinInfoTabResult.CheckinTabData together.
 */
package com.calrero.freebird.contactview;

import com.calrero.freebird.contact.CheckinTabInfo;
import com.calrero.freebird.request.result.CheckinInfoTabResult;
import com.calrero.swift.contract.DialogView;
import com.calrero.swift.contract.RequestView;

import java.util.List;

public interface CheckinTabView extends DialogView, RequestView {

    void showCheckinTabs( List<CheckinTabInfo> tabInfos, List<CheckinInfoTabResult.CheckinTabData> tabDatas);

}
