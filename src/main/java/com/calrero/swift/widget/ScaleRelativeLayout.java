/*
 * A RelativeLayout that rescales its direct children's sizes, margins and padding after inflation.
 */
package com.calrero.swift.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ScaleRelativeLayout extends RelativeLayout {

    public ScaleRelativeLayout(Context context) {
        super(context);
    }

    public ScaleRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ScaleRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after super so the children exist. A scaler exception is dropped and the layout
        // keeps its XML sizes.
        try {
            ScreenScaler.getInstance().scaleChildren(this);
        } catch (Exception ignored) {
        }
    }
}
