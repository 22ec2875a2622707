/*
 * Adds no methods and only joins the DialogView and RequestView contracts.
 */
package com.calrero.freebird.contactview;

import com.calrero.swift.contract.DialogView;
import com.calrero.swift.contract.RequestView;

public interface RefreshView extends DialogView, RequestView {

}
