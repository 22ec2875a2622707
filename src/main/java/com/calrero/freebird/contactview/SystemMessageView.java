/*
 * Declares a view contract with one call that takes an ArrayList of ChatSystemMessageInfo items to
 * show.
 */
package com.calrero.freebird.contactview;

import com.calrero.freebird.modle.ChatSystemMessageInfo;
import com.calrero.swift.contract.DialogView;
import com.calrero.swift.contract.RequestView;

import java.util.ArrayList;

public interface SystemMessageView extends DialogView, RequestView {

    void showSystemMessages(ArrayList<ChatSystemMessageInfo> chatSystemMessageInfoList);

}
