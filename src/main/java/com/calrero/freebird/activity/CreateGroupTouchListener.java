/*
 * Touch listener that leaves select mode on the first press. When the adapter's selectMode is set,
 * an ACTION_DOWN clears it and redraws the grid so the badges and buttons update.
 */
package com.calrero.freebird.activity;

import android.view.MotionEvent;
import android.view.View;

class CreateGroupTouchListener implements View.OnTouchListener {

    final CreateGroupActivity activity;

    CreateGroupTouchListener(CreateGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        boolean result = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (activity.adapter.selectMode) {
                    activity.adapter.selectMode = false;
                    activity.adapter.notifyDataSetChanged();
                    // Returning true consumes the press that ended select mode, so the rest of
                    // that gesture does not reach other handlers. Every other case returns false.
                    result = true;
                }

                break;
            default:
                break;
        }
        return result;
    }
}
