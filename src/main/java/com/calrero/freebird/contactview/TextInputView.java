/*
 * Declares a view contract whose only own call returns its current text.
 */
package com.calrero.freebird.contactview;

import com.calrero.swift.contract.DialogView;
import com.calrero.swift.contract.RequestView;

public interface TextInputView extends DialogView, RequestView {

    String getText();

}
