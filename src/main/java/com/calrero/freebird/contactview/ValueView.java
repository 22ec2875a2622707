/*
 * Declares a view contract whose only own call returns a string value.
 */
package com.calrero.freebird.contactview;

import com.calrero.swift.contract.DialogView;
import com.calrero.swift.contract.RequestView;

public interface ValueView extends DialogView, RequestView {

    String getValue();

}
