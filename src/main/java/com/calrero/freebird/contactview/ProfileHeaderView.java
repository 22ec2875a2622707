/*
 * Declares the view contract for a profile header. The header can be cleared, given a custom View
 * with or without a background, and filled with a title, subtitle, icon path and texts. It also
 * exposes the header ImageView and a support FragmentManager.
 */
package com.calrero.freebird.contactview;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;

import com.calrero.swift.contract.DialogView;
import com.calrero.swift.contract.RequestView;

public interface ProfileHeaderView extends DialogView, RequestView {

    void clearHeader();

    void setHeaderView(View view, boolean hasBackground);

    void setHeaderTitle(String title);

    void setHeaderTexts(String analyzeResult, String titleText);

    void setHeaderVisible(boolean visible);

    void getHeaderTitle();

    void setHeaderSubtitle(String subtitle);

    void setHeaderEnabled(boolean enabled);

    void getHeaderSubtitle();

    void setHeaderIcon(String iconPath);

    ImageView getHeaderImage();

    FragmentManager getDrawerFragmentManager();

}
