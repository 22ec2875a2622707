package com.calrero.freebird.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ScrollViewExtend extends ScrollView {

    private float xDistance,
            yDistance,
            xLast, yLast;

    public ScrollViewExtend(Context context, AttributeSet attrs) {

        super(context, attrs);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // Each new gesture starts its counts from zero.
                xDistance = yDistance = 0f;
                xLast = ev.getX();
                yLast = ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:

                final float curX = ev.getX();
                final float curY = ev.getY();

                // Absolute steps are summed, so moving back and forth still adds distance.
                // Example: x 30 and y 15 gives 30 > 22.5, so the gesture is left to the children.
                xDistance += Math.abs(curX - xLast);
                yDistance += Math.abs(curY - yLast);
                xLast = curX;
                yLast = curY;

                // 以横向滑动为主时不拦截，交给子视图
                if (xDistance > (yDistance * 1.5)) {
                    return false;
                }
                break;
        }

        // Down and other actions still go to ScrollView so vertical scrolling keeps working.
        return super.onInterceptTouchEvent(ev);

    }

}
