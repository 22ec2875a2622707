/*
 * Declares a single editable field contract: read its value, hint and error, and set its error and
 * enabled state.
 */
package com.calrero.freebird.contactview;

import com.calrero.swift.contract.DialogView;
import com.calrero.swift.contract.RequestView;

public interface EditableFieldView extends DialogView, RequestView {

    String getFieldValue();

    void setFieldEnabled(boolean enabled);

    String getFieldHint();

    String getFieldError();

    void setFieldError(String errorMessage);

}
