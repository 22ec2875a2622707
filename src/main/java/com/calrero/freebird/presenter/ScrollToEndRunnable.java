/*
 * Scrolls the view's tab scroll fully right; showSelectedBar posts it to run after the rebuilt
 * icons are added.
 */
package com.calrero.freebird.presenter;

import android.view.View;

class ScrollToEndRunnable implements Runnable {
    final ContactSelectPresenter presenter;

    ScrollToEndRunnable(ContactSelectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.view.getTabScroll().fullScroll(View.FOCUS_RIGHT);
    }
}
