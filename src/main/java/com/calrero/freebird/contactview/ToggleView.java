/*
 * Declares a toggle contract that can be reset and whose on, checked, enabled and visible states
 * are set separately.
 */
package com.calrero.freebird.contactview;

import com.calrero.swift.contract.DialogView;
import com.calrero.swift.contract.RequestView;

public interface ToggleView extends DialogView, RequestView {

    void resetToggle();

    void setToggleOn(boolean on);

    void setToggleEnabled(boolean enabled);

    void setToggleChecked(boolean checked);

    void setToggleVisible(boolean visible);

}
