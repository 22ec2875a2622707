/*
 * Declares the view contract for a bar of left, center, right and extra buttons, each with its own
 * text and click listener, plus submit and cancel labels and calls to show, hide and reset the
 * bar.
 */
package com.calrero.freebird.contactview;

import android.view.View;

import com.calrero.swift.contract.DialogView;
import com.calrero.swift.contract.RequestView;

public interface ButtonBarView extends DialogView, RequestView {
    void showButtonBar();

    void setLeftClickListener(View.OnClickListener listener);

    void setLeftText(String text);

    void hideButtonBar();

    void setCenterClickListener(View.OnClickListener listener);

    void setCenterText(String text);

    void resetButtons();

    void setRightClickListener(View.OnClickListener listener);

    void setRightText(String text);

    void setExtraClickListener(View.OnClickListener listener);

    void setExtraText(String text);

    void setSubmitText(String text);

    void setCancelText(String text);
}
