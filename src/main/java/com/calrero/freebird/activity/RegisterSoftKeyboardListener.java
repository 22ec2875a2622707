/*
 * Animates the register layout around the soft keyboard. When the keyboard shows, subLayout slides
 * up by img's height, img fades out and user_login is hidden 100 ms later. When it hides, both
 * animations reverse and user_login reappears after 100 ms.
 */
package com.calrero.freebird.activity;

import android.os.Handler;

import com.calrero.freebird.widget.InputLayout;

class RegisterSoftKeyboardListener implements InputLayout.OnSoftKeyboardListener {
    final RegisterActivity activity;

    RegisterSoftKeyboardListener(RegisterActivity activity) {
        this.activity = activity;
    }

    public void onShown() {
        new Handler().postDelayed(new HideLoginRunnable(this), 100L);
        // The height is read each time the keyboard shows; a 120 px image moves subLayout to
        // translationY -120.
        int i = activity.img.getHeight();
        com.nineoldandroids.view.ViewPropertyAnimator.animate(activity.subLayout).translationX(0.0F).translationY(-i);
        com.nineoldandroids.view.ViewPropertyAnimator.animate(activity.img).alpha(0.0F);
    }

    public void onHidden() {
        new Handler().postDelayed(new ShowLoginRunnable(this), 100L);
        com.nineoldandroids.view.ViewPropertyAnimator.animate(activity.subLayout).translationX(0.0F).translationY(0.0F);
        com.nineoldandroids.view.ViewPropertyAnimator.animate(activity.img).alpha(1.0F);
    }
}
