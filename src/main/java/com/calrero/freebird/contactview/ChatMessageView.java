/*
 * Declares the view contract for a single labelled row: callers push a title, subtitle, label,
 * hint, description, icon, badge, amount, count and checked or enabled state into it, and read
 * back the label, hint, subtitle and a remark.
 */
package com.calrero.freebird.contactview;

import android.widget.ImageView;

import com.calrero.swift.contract.DialogView;
import com.calrero.swift.contract.RequestView;

public interface ChatMessageView extends DialogView, RequestView {

    void setTextWithColor(String label, int colorResId);

    void setChecked(boolean checked);

    void setAmount(double amount);

    void setCount(int count);

    void setSubtitle(String subtitle);

    void setSubtitleWithColor(String iconPath, int colorResId);

    void setBadgeVisible(boolean visible);

    void setIconResource(int iconId);

    String getRemark();

    void setTitle(String title);

    void setTitleVisible(boolean visible);

    void setTitleResource(int titleId);

    String getSubtitle();

    void setHint(String rightTextHint);

    void setEnabled(boolean enabled);

    String getHint();

    void setDescription(String description);

    /**
     * Returns the icon widget itself, so callers can change it beyond what setIconResource offers.
     */
    ImageView getIconView();

    void setLabel(String itemLabel);

    String getLabel();
}
