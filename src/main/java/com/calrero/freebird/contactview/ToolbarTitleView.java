/*
 * Declares a toolbar contract that reads draft text and a hint, sets the hint and toggles a
 * loading state.
 */
package com.calrero.freebird.contactview;

import com.calrero.swift.contract.DialogView;
import com.calrero.swift.contract.RequestView;

public interface ToolbarTitleView extends DialogView, RequestView {

    String getDraftText();

    void setLoading(boolean loading);

    String getHint();

    void setHint(String hint);

}
