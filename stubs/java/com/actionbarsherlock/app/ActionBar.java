/*
 * Stand-in for ActionBarSherlock's com.actionbarsherlock.app.ActionBar (the served 4.4.0 jar fails at run
 * time with support library 28). It keeps only the members the app calls and hosts the custom view on the
 * activity window's own action bar (android.app.ActionBar).
 */
package com.actionbarsherlock.app;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class ActionBar {

    private final Activity activity;
    private View customView;

    public ActionBar(Activity activity) {
        this.activity = activity;
    }

    private android.app.ActionBar windowBar() {
        return activity.getActionBar();
    }

    public void setTitle(CharSequence title) {
        android.app.ActionBar bar = windowBar();
        if (bar != null) {
            bar.setTitle(title);
        }
    }

    public void setDisplayShowHomeEnabled(boolean showHome) {
        android.app.ActionBar bar = windowBar();
        if (bar != null) {
            bar.setDisplayShowHomeEnabled(showHome);
        }
    }

    public void setDisplayShowCustomEnabled(boolean showCustom) {
        android.app.ActionBar bar = windowBar();
        if (bar != null) {
            bar.setDisplayShowCustomEnabled(showCustom);
        }
    }

    /**
     * Only width and height reach the window's bar, so margins set on the params are dropped; with
     * no window action bar the view is only kept for getCustomView, while ActionBarSherlock shows
     * it on its own bar.
     */
    public void setCustomView(View view, LayoutParams layoutParams) {
        customView = view;
        android.app.ActionBar bar = windowBar();
        if (bar != null) {
            bar.setCustomView(view, new android.app.ActionBar.LayoutParams(layoutParams.width,
                    layoutParams.height));
        }
    }

    public View getCustomView() {
        android.app.ActionBar bar = windowBar();
        return bar != null && bar.getCustomView() != null ? bar.getCustomView() : customView;
    }

    public void hide() {
        android.app.ActionBar bar = windowBar();
        if (bar != null) {
            bar.hide();
        }
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
