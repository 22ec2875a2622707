/*
 * While the soft keyboard is visible, slides the login form up by the logo's height and fades the
 * logo out. Both changes are reversed when the keyboard hides.
 */
package com.calrero.freebird.activity;

import com.calrero.freebird.widget.InputLayout;

/**
 * Soft keyboard listener.
 */
class LoginKeyboardListener implements InputLayout.OnSoftKeyboardListener {

    final LoginActivity activity;

    LoginKeyboardListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShown() {
        // The height is read each time the keyboard appears. For example, a 180-pixel logo moves
        // subLayout to translationY -180, and onHidden returns it to 0.
        int logoHeight = activity.logoView.getHeight();
        com.nineoldandroids.view.ViewPropertyAnimator.animate(activity.subLayout)
                .translationX(0.0f).translationY(-logoHeight);
        com.nineoldandroids.view.ViewPropertyAnimator.animate(activity.logoView).alpha(0.0f);
    }

    @Override
    public void onHidden() {
        com.nineoldandroids.view.ViewPropertyAnimator.animate(activity.subLayout).translationX(0.0f).translationY(0.0f);
        com.nineoldandroids.view.ViewPropertyAnimator.animate(activity.logoView).alpha(1.0f);
    }
}
