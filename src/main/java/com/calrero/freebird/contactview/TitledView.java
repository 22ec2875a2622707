/*
 * Declares a view contract that can show a retry state, enable its title, and return its title and
 * subtitle text.
 */
package com.calrero.freebird.contactview;

import com.calrero.swift.contract.DialogView;
import com.calrero.swift.contract.RequestView;

public interface TitledView extends DialogView, RequestView {
    void showRetry();

    void setTitleEnabled(boolean enabled);

    String getTitleText();

    String getSubtitleText();
}
