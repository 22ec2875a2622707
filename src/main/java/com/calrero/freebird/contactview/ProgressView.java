/*
 * Declares one extra call that shows or hides a progress indicator.
 */
package com.calrero.freebird.contactview;

import com.calrero.swift.contract.DialogView;
import com.calrero.swift.contract.RequestView;

public interface ProgressView extends DialogView, RequestView {
    void setProgressVisible(boolean progressVisible);
}
