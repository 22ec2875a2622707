/*
 * Drives WheelView with setCurrentItem calls and synthetic touch drags, recording every changed
 * event as "old>new" and every scroll start and finish with the item current at that moment. setUp
 * fills the wheel with 24 hour labels, measures it at five visible rows and derives one row's
 * height, which drag uses to move by whole or partial rows. After each drag the main looper is
 * idled long enough for the wheel to settle, so the recorded lists are complete when asserted.
 */
package com.calrero.freebird.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.calrero.freebird.widget.wheel.ArrayWheelAdapter;
import com.calrero.freebird.widget.wheel.OnWheelChangedListener;
import com.calrero.freebird.widget.wheel.OnWheelScrollListener;
import com.calrero.freebird.widget.wheel.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The hour and date dialogs read the chosen value from the wheel's current item and rebuild the
 * next wheel when it changes.
 */
@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

    /**
     * A fresh wheel is built before every test by setUp.
     */
    private WheelView wheel;
    /**
     * Each entry is "old>new" from the changed listener, in the order the events fired.
     */
    private final List<String> changes = new ArrayList<String>();
    /**
     * Each entry is "started@" or "finished@" plus the current item at that moment.
     */
    private final List<String> scrolls = new ArrayList<String>();
    /**
     * One row's height in pixels, derived from the measured height.
     */
    private int itemHeight;

    @Before
    public void setUp() {
        String[] hours = new String[24];
        for (int i = 0; i < hours.length; i++) {
            // Zero-padded labels, "00" through "23".
            hours[i] = (i < 10 ? "0" : "") + i;
        }
        wheel = new WheelView(RuntimeEnvironment.getApplication());
        wheel.setVisibleItems(5);
        wheel.setViewAdapter(new ArrayWheelAdapter<String>(RuntimeEnvironment.getApplication(), hours));
        wheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView w, int oldValue, int newValue) {
                changes.add(oldValue + ">" + newValue);
            }
        });
        wheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView w) {
                scrolls.add("started@" + w.getCurrentItem());
            }

            @Override
            public void onScrollingFinished(WheelView w) {
                scrolls.add("finished@" + w.getCurrentItem());
            }
        });
        // The width is fixed at 300 and the height left unspecified, so the wheel picks its own
        // height from its five visible items.
        wheel.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        wheel.layout(0, 0, wheel.getMeasuredWidth(), wheel.getMeasuredHeight());
        // Dividing the measured height by the five visible rows gives one row; the assert guards
        // that the wheel did measure.
        itemHeight = wheel.getMeasuredHeight() / 5;
        assertTrue(itemHeight > 0);
    }

    @Test
    public void setCurrentItemStaysInRangeAndReportsOnlyChanges() {
        wheel.setCurrentItem(9);
        wheel.setCurrentItem(9);
        wheel.setCurrentItem(40);
        wheel.setCurrentItem(-3);
        assertEquals(0, wheel.getCurrentItem());
        // Trace: 0>9 is reported, the second 9 reports nothing, 40 is clamped to the last index
        // 23, and -3 is clamped to 0.
        assertEquals("[0>9, 9>23, 23>0]", changes.toString());
    }

    @Test
    public void dragUpSelectsTheItemsPassedAndSettles() {
        wheel.setCurrentItem(5);
        changes.clear();
        // two and a bit rows up, slowly, then held still before release: no fling
        drag(2 * itemHeight + itemHeight / 4, -1);
        // Two and a quarter rows up from item 5 gives 7; the extra quarter row settles back
        // instead of reaching 8.
        assertEquals(7, wheel.getCurrentItem());
        assertEquals("[5>6, 6>7]", changes.toString());
        assertEquals("[started@5, finished@7]", scrolls.toString());
    }

    @Test
    public void dragPastTheFirstItemStopsThere() {
        wheel.setCurrentItem(1);
        changes.clear();
        // Six rows down from item 1 would pass the top, so the wheel stops at item 0 with a single
        // change.
        drag(6 * itemHeight, 1);
        assertEquals(0, wheel.getCurrentItem());
        assertEquals("[1>0]", changes.toString());
        assertEquals("[started@1, finished@0]", scrolls.toString());
    }

    private void drag(int distance, int direction) {
        long downTime = SystemClock.uptimeMillis();
        // The touch starts two and a half rows down, the middle row of the five visible.
        float y = 5 * itemHeight / 2f;
        wheel.onTouchEvent(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, 150, y, 0));
        int steps = 10;
        long time = downTime;
        // Ten moves 100 ms apart, each covering a tenth of the distance in the given direction.
        for (int i = 1; i <= steps; i++) {
            time += 100;
            y += direction * distance / (float) steps;
            wheel.onTouchEvent(MotionEvent.obtain(downTime, time, MotionEvent.ACTION_MOVE, 150, y, 0));
        }
        // A last move at the same spot one second later leaves no speed at release, so there is no
        // fling.
        time += 1000;
        wheel.onTouchEvent(MotionEvent.obtain(downTime, time, MotionEvent.ACTION_MOVE, 150, y, 0));
        wheel.onTouchEvent(MotionEvent.obtain(downTime, time, MotionEvent.ACTION_UP, 150, y, 0));
        // Two seconds of main-looper time let the settling animation finish and the finished
        // callback fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
