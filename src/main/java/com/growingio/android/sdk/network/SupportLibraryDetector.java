/*
 * Probes once, at class initialization, whether the support RecyclerView and ViewPager classes can
 * be loaded. Each flag starts true and turns false when Class.forName throws
 * ClassNotFoundException.
 */
package com.growingio.android.sdk.network;

class SupportLibraryDetector {
    static boolean hasRecyclerView = true;
    static boolean hasViewPager = true;

    SupportLibraryDetector() {
    }

    static {
        try {
            Class.forName("android.support.v7.widget.RecyclerView");
        } catch (ClassNotFoundException e) {
            hasRecyclerView = false;
        }

        try {
            Class.forName("android.support.v4.view.ViewPager");
        } catch (ClassNotFoundException e) {
            hasViewPager = false;
        }

    }
}
