/*
 * Applies a region picked in the picker to the live address form. The label shows the parent's
 * name and the chosen child's name. The activity keeps the child's code and name plus the parent's
 * name.
 */
package com.calrero.freebird.activity;

import com.calrero.freebird.request.result.DictionaryAndMD5Result.DictionaryAndMD5.DqForm;
import com.calrero.freebird.util.DqSelectListener;

class LiveAddressDqSelectListener implements DqSelectListener {

  final LiveAddressActivity activity;

  LiveAddressDqSelectListener(LiveAddressActivity parent) {
    activity = parent;
  }

  @Override
  public void onDqSelected(DqForm dq, int index) {

    // index selects among dq's children, so it must be a valid position in getChilds(). The two
    // names are joined by two spaces.
    activity.sectionWidget.getmCheckText().setText(
        dq.getChName() + "  " + dq.getChilds().get(index).getChName());
    activity.cityCode = dq.getChilds().get(index).getCode();
    activity.cityName = dq.getChilds().get(index).getChName();
    activity.provinceName = dq.getChName();
  }
}
