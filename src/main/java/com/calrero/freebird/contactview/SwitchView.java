/*
 * Declares a switch contract that can be reset, turned on or off, and enabled or disabled.
 */
package com.calrero.freebird.contactview;

import com.calrero.swift.contract.DialogView;
import com.calrero.swift.contract.RequestView;

public interface SwitchView extends DialogView, RequestView {

    void resetSwitch();

    void setSwitchOn(boolean on);

    void setSwitchEnabled(boolean enabled);

}
