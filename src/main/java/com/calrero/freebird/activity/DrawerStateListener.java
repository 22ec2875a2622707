/*
 * Relocks the right-edge drawer each time it finishes closing, so only an explicit open call, not
 * an edge swipe, brings it back.
 */
package com.calrero.freebird.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

/**
 * Listener of a screen's right-hand option drawer. The drawer is unlocked while open so it can be swiped
 * shut; once it is closed, by a swipe too, it is locked closed again so a swipe cannot reopen it.
 */
class DrawerStateListener implements DrawerLayout.DrawerListener {

    final DrawerLayout drawerLayout;

    DrawerStateListener(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // Only the right drawer's lock changes; a left drawer keeps its own mode. onDrawerOpened
        // does nothing, so unlocking is up to whoever opens the drawer.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
