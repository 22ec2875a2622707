/*
 * Declares a view contract that shows either an empty state or a message paired with a login flag.
 */
package com.calrero.freebird.contactview;

import com.calrero.swift.contract.DialogView;
import com.calrero.swift.contract.RequestView;

public interface MessageView extends DialogView, RequestView {

    void showEmpty();

    void showMessage(String message, boolean isLogin);

}
