/*
 * Converts sizes authored for a 1280 by 720 screen at density 1.5 into pixels for the running
 * display. It applies this to text sizes, layout sizes, margins and padding. The first getInstance
 * call builds a single instance, whose constructor overwrites the static side lengths and density.
 * Each scale step turns device pixels into pixels at density 1.5, then multiplies by a side ratio.
 * A side is skipped when its ratio equals the density ratio.
 */
package com.calrero.swift.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.calrero.swift.application.SwiftApplication;
import com.calrero.swift.util.ReflectUtil;

import java.lang.reflect.Field;

/**
 * ScreenScaler类，以1280x720、密度1.5为基准，按屏幕尺寸换算控件尺寸。<br>
 */
public class ScreenScaler {

    /**
     * Created on first use. Later getInstance calls return the same object.
     */
    private static ScreenScaler instance;

    /**
     * Longer screen side in pixels, 1280 until readDisplayMetrics runs. scaleWidth multiplies by
     * its ratio to 1280.
     */
    private static float longSide = 1280f;

    /**
     * Shorter screen side after snapTo720, 720 by default. scaleHeight multiplies by its ratio to
     * 720.
     */
    private static float shortSide = 720f;

    /**
     * Display density, 1.5 by default. toDesignUnits divides by it.
     */
    private static float density = 1.5f;

    /**
     * Reading the metrics here means the static fields hold device values from the moment an
     * instance exists.
     */
    private ScreenScaler(Context context) {
        readDisplayMetrics(context);
    }

    private static ScreenScaler createInstance(Context context) {
        if (instance == null) {
            instance = new ScreenScaler(context);
        }
        return instance;
    }

    /**
     * The instance is built from SwiftApplication's context. If creation throws, the exception
     * reaches the caller, and the Scale widgets catch and ignore it.
     */
    public static ScreenScaler getInstance() {
        if (instance == null) {
            return createInstance(SwiftApplication.getContext());
        }
        return instance;
    }

    /**
     * 读取屏幕尺寸和密度。
     */
    private final void readDisplayMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        display.getMetrics(metrics);
        density = metrics.density;

        // Orientation does not matter. A 1080 by 1920 portrait screen gives longSide 1920 and
        // shortSide 1080, and landscape gives the same through the else branch. Equal sides take
        // this first branch.
        if (metrics.widthPixels <= metrics.heightPixels) {
            longSide = metrics.heightPixels;
            // Only the short side is snapped. A 700-pixel width counts as 720, while the long side
            // stays exact.
            shortSide = snapTo720(metrics.widthPixels);
        } else {
            longSide = metrics.widthPixels;
            shortSide = snapTo720(metrics.heightPixels);
        }
    }

    /**
     * 按长边和短边中缩放比例较小的一边换算尺寸，负数返回0。
     */
    public final int scaleToPixels(float dpixels) {
        // Negative sizes are clamped to 0 rather than scaled.
        if (dpixels < 0) {
            return 0;
        }
        // With nothing to scale, the value is only truncated, so 14.7 becomes 14.
        if (isUnscaled()) {
            return (int) dpixels;
        }
        float widthFactor = shortSide / 720f;
        float heightFactor = longSide / 1280f;
        // Uses the smaller side ratio. On 1080 by 1920 both ratios are 1.5 and the tie goes to
        // scaleHeight. At density 3 a 45 px size becomes 23 design units, then 34.5, rounded to
        // 35. On 800 by 1280 the ratios are 1.11 and 1.0, so scaleWidth is used.
        return (heightFactor >= widthFactor) ? scaleHeight((int) dpixels) : scaleWidth((int) dpixels);
    }

    /**
     * 缩放父视图的第一层子控件。
     * 
     * @param parent
     *            需要缩放子控件的父视图
     */
    public final void scaleChildren(ViewGroup parent) {
        // A null parent is ignored. Only direct children are visited, not their descendants.
        if (parent == null || isUnscaled()) {
            return;
        }

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = parent.getChildAt(i);
            scaleView(child);
        }
    }

    /**
     * 缩放单个控件的宽高、边距和内边距。
     * 
     * @param view
     *            需要缩放的视图
     */
    public final void scaleView(View view) {

        // Returning here leaves a view on an unscaled screen completely untouched.
        if (view == null || isUnscaled()) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        // Params are edited in place. A view without params still gets its padding scaled below.
        if (layoutParams != null) {

            int height = layoutParams.height;
            int width = layoutParams.width;

            // Only positive sizes scale. MATCH_PARENT, WRAP_CONTENT (both negative) and 0 pass
            // through. A width of 300 at density 3 on 1920 is 150 design units, times 1.5 gives
            // 225.
            if (height > 0 && !isHeightUnscaled()) {
                layoutParams.height = scaleHeight(height);
            }
            if (width > 0 && !isWidthUnscaled()) {
                layoutParams.width = scaleWidth(width);
            }

            // Only MarginLayoutParams carry margins, so plain params skip this step.
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                scaleMargins((ViewGroup.MarginLayoutParams) layoutParams);
            }
        }
        scalePadding(view);
    }

    /**
     * 缩放边界
     */
    private final void scaleMargins(ViewGroup.MarginLayoutParams margin) {
        if (margin == null || isUnscaled()) {
            return;
        }
        // Non-zero margins scale, negatives included. At density 3 on a 1920 long side, -30 gives
        // (int)(0.5 - 15) = -14, then -21.
        if (!isWidthUnscaled()) {
            if (margin.leftMargin != 0) {
                margin.leftMargin = scaleWidth(margin.leftMargin);
            }
            if (margin.rightMargin != 0) {
                margin.rightMargin = scaleWidth(margin.rightMargin);
            }
        }
        // Top and bottom margins use the short-side ratio, the same as heights.
        if (!isHeightUnscaled()) {
            if (margin.topMargin != 0) {
                margin.topMargin = scaleHeight(margin.topMargin);
            }
            if (margin.bottomMargin != 0) {
                margin.bottomMargin = scaleHeight(margin.bottomMargin);
            }
        }
    }

    /**
     * 缩放内边距和最小宽高
     */
    private final void scalePadding(View view) {
        if (view == null || isUnscaled()) {
            return;
        }
        // All four paddings are read first. An axis that is skipped is written back unchanged by
        // the single setPadding call.
        int padL = view.getPaddingLeft();
        int padT = view.getPaddingTop();
        int padR = view.getPaddingRight();
        int padB = view.getPaddingBottom();

        if (!isWidthUnscaled()) {
            // Zero and negative paddings are kept as they are.
            padL = (padL > 0) ? scaleWidth(padL) : padL;
            padR = (padR > 0) ? scaleWidth(padR) : padR;
            // mMinWidth
            int reflectedMinWidth = getReflectedMinWidth(view);
            // A minimum width is reapplied only when a positive value is read back.
            if (reflectedMinWidth > 0) {
                view.setMinimumWidth(scaleWidth(reflectedMinWidth));
            }
            // mMinWidth
            if (view instanceof TextView) {
                int reflectedTextMinWidth = getReflectedTextMinWidth((TextView) view);
                if (reflectedTextMinWidth > 0) {
                    int scaleWidth = scaleWidth(reflectedTextMinWidth);
                    ((TextView) view).setMinWidth(scaleWidth);
                }
            }
        }
        // Vertical padding and minimum heights follow the short-side ratio.
        if (!isHeightUnscaled()) {
            padB = (padB > 0) ? scaleHeight(padB) : padB;
            padT = (padT > 0) ? scaleHeight(padT) : padT;
            // mMinHeight
            int reflectedMinHeight = getReflectedMinHeight(view);
            if (reflectedMinHeight > 0) {
                view.setMinimumHeight(scaleHeight(reflectedMinHeight));
            }

            // mMinimum
            if (view instanceof TextView) {
                int reflectedTextMinHeight = getReflectedTextMinHeight((TextView) view);
                if (reflectedTextMinHeight > 0) {
                    int scaleHeight = scaleHeight(reflectedTextMinHeight);
                    ((TextView) view).setMinHeight(scaleHeight);
                }
            }
        }
        // This runs on every path past the early return, so unchanged paddings are simply set
        // again.
        view.setPadding(padL, padT, padR, padB);
    }

    @SuppressLint("NewApi")
    private Integer getReflectedMinWidth(View view) {
        // Stays 0, meaning nothing to scale, unless a read succeeds.
        Integer mw = 0;
        if (canReflect()) {
            try {
                Field minW = View.class.getDeclaredField("mMinWidth");
                mw = (Integer) ReflectUtil.readField(minW, view);
            } catch (Exception e) {
                // If the field lookup or read fails, the view's current width stands in. That
                // width is 0 before the first layout.
                mw = view.getWidth();
            }
        }
        return mw;
    }

    @SuppressLint("NewApi")
    private Integer getReflectedMinHeight(View view) {
        Integer mh = 0;
        if (canReflect()) {
            try {
                Field minH = View.class.getDeclaredField("mMinHeight");
                mh = (Integer) ReflectUtil.readField(minH, view);
            } catch (Exception e) {
                // A failed read falls back to the view's current height.
                mh = view.getHeight();
            }
        }
        return mh;
    }

    @SuppressLint("NewApi")
    private Integer getReflectedTextMinWidth(TextView textView) {
        // Unlike the other helpers, a failed read leaves 0, so no text minimum width is applied.
        Integer mw = 0;
        if (canReflect()) {
            try {
                Field minW = TextView.class.getDeclaredField("mMinWidth");
                mw = (Integer) ReflectUtil.readField(minW, textView);
            } catch (Exception e) {
            }
        }
        return mw;
    }

    @SuppressLint("NewApi")
    private Integer getReflectedTextMinHeight(TextView textView) {
        Integer mh = 0;
        if (canReflect()) {
            try {
                Field minim = TextView.class.getDeclaredField("mMinimum");
                mh = (Integer) ReflectUtil.readField(minim, textView);
            } catch (Exception e) {
                // Falls back to the text view's current height when the field cannot be read.
                mh = textView.getHeight();
            }
        }
        return mh;
    }

    /**
     * Controls every reflective read above. While this returns false, each helper returns its
     * initial 0.
     */
    private boolean canReflect() {
        return false;
    }

    /**
     * 短边在672到720之间时按720处理。<br>
     */
    private final int snapTo720(int dpixels) {
        // Short sides from 672 through 720 count as exactly 720. So 700 becomes 720, while 671 and
        // 768 stay as they are.
        return (dpixels >= 672 && dpixels <= 720) ? 720 : dpixels;
    }

    /**
     * 按长边（基准1280）换算尺寸。<br>
     */
    public final int scaleWidth(int value) {
        Math.round(toDesignUnits(value) * longSide / 1280f);
        // Scales by the long side against 1280. At density 3, 40 px becomes 20 design units, and
        // 20 times 1920 over 1280 gives 30.
        return Math.round(toDesignUnits(value) * longSide / 1280f);
    }

    /**
     * 按短边（基准720）换算尺寸。<br>
     */
    public final int scaleHeight(int value) {
        // Scales by the short side against 720. At density 3 on a 1080 short side, 30 px becomes
        // 15 units, then 22.5, which rounds to 23.
        return Math.round(toDesignUnits(value) * shortSide / 720f);
    }

    /**
     * 根据密度，将px换算为基准密度1.5下的像素。<br>
     */
    private final int toDesignUnits(float deviceUnits) {
        // Adds 0.5 before truncating. Positive results round half up, but negative ones move
        // toward zero. For example, 30 px at density 2 gives (int)(0.5 + 22.5) = 23.
        return (int) (0.5f + deviceUnits / density * 1.5f);
    }

    /**
     * 高度和宽度都不做适配。<br>
     */
    private final boolean isUnscaled() {
        // True only when neither side needs work. scaleToPixels, scaleChildren, scaleView and the
        // margin and padding helpers all check it first.
        return isHeightUnscaled() && isWidthUnscaled();
    }

    /**
     * 判断短边是否无需适配
     */
    private final boolean isHeightUnscaled() {
        // Dividing by density and multiplying by shortSide over 720 then cancel out. A 720 short
        // side at density 1.5 gives 1.0 on both sides. The test is exact float equality.
        return shortSide / 720f == density / 1.5f;
    }

    /**
     * 判断长边是否无需适配
     */
    private final boolean isWidthUnscaled() {
        // Same test for the long side. Both 1280 at density 1.5 and 1920 at density 2.25 pass.
        return longSide / 1280f == density / 1.5f;
    }
}
