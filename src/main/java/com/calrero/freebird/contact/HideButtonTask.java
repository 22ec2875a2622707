/*
 * Runnable that ShebaoFragment posts through its handler to hide one welfare widget's button when
 * it runs.
 */
package com.calrero.freebird.contact;

import com.calrero.freebird.widget.SingleFormSheBaoWidget;

/**
 * 类描述：隐藏按钮在主线程
 * 
 */
class HideButtonTask implements Runnable{
    
    final ShebaoFragment fragment;
    final SingleFormSheBaoWidget widget;

    HideButtonTask(ShebaoFragment f, SingleFormSheBaoWidget w) {
        fragment = f;
        widget = w;
    }

    @Override
    public void run() {
        widget.hideBu();
    }
}
