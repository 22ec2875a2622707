/*
 * A LinearLayout that adapts its first-level children to the screen once its XML children are in
 * place.
 */
package com.calrero.swift.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * ScaleLinearLayout类，多分辨率适配。<br>
 * 布局加载完成后，按屏幕尺寸缩放第一层子控件。<br>
 */
public class ScaleLinearLayout extends LinearLayout {

    public ScaleLinearLayout(Context context) {
        super(context);
    }

    public ScaleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            // Only direct children are scaled, so a nested group needs its own Scale container.
            // Failures leave sizes untouched.
            ScreenScaler.getInstance().scaleChildren(this);
        } catch (Exception nullInstance) {
        }
    }
}
