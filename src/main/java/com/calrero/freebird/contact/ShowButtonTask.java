/*
 * Runnable that ShebaoFragment posts through its handler to show one welfare widget's button when
 * it runs.
 */
package com.calrero.freebird.contact;

import com.calrero.freebird.widget.SingleFormSheBaoWidget;

/**
 * 类描述：显示按钮在主线程
 * 
 */
class ShowButtonTask implements Runnable {

    final ShebaoFragment fragment;
    final SingleFormSheBaoWidget widget;

    ShowButtonTask(ShebaoFragment f, SingleFormSheBaoWidget w) {
        fragment = f;
        widget = w;
    }

    @Override
    public void run() {
        widget.showBu();
    }
}
