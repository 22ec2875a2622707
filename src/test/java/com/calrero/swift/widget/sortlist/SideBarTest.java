/*
 * Lays a SideBar out at 30 by 270 px so that each of its 27 letters gets a 10 px row. It then
 * feeds the bar touch events and records the letters its listener reports and the state of the
 * overlay TextView. touch sends every event with the downTime saved in setUp, so all events of a
 * test form one gesture. Every event is at x 15, the middle of the bar. Rows follow the y of each
 * event: with 10 px rows, y 135 falls in row 13, N, counting A as row 0.
 */
package com.calrero.swift.widget.sortlist;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The contact list jumps to the section of the letter under the finger on the side bar (A to Z,
 * then #), and the overlay shows that letter while the finger is down.
 */
@RunWith(RobolectricTestRunner.class)
public class SideBarTest {

    private SideBar sideBar;
    private TextView overlay;
    private final List<String> letters = new ArrayList<String>();
    private long downTime;

    @Before
    public void setUp() {
        // The bar is built from code with no XML attributes.
        sideBar = new SideBar(RuntimeEnvironment.getApplication(), null);
        overlay = new TextView(RuntimeEnvironment.getApplication());
        // The overlay starts hidden, so a visible overlay can only come from the bar showing it.
        overlay.setVisibility(View.INVISIBLE);
        sideBar.setTextView(overlay);
        sideBar.setOnTouchingLetterChangedListener(new OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String letter) {
                letters.add(letter);
            }
        });
        // 27 rows of 10 px each
        sideBar.measure(View.MeasureSpec.makeMeasureSpec(30, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(270, View.MeasureSpec.EXACTLY));
        // Measuring sets no bounds; layout gives the bar its 270 px height, and the letter rows
        // are cut from that height.
        sideBar.layout(0, 0, 30, 270);
        // One down time per test: every event of the test belongs to the same gesture.
        downTime = SystemClock.uptimeMillis();
    }

    private void touch(int action, float y) {
        // The event time is the current clock, so events within a test run in order after the down
        // time.
        sideBar.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, 15, y, 0));
    }

    @Test
    public void letterFollowsTouchY() {
        // y 5 is in row 0, so the press reports A.
        touch(MotionEvent.ACTION_DOWN, 5);
        touch(MotionEvent.ACTION_MOVE, 135);
        // y 139 is still row 13 (130 to 139), so N is not reported a second time.
        touch(MotionEvent.ACTION_MOVE, 139);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals("N", overlay.getText().toString());
        // y 265 is in row 26, the last one, which is #.
        touch(MotionEvent.ACTION_MOVE, 265);
        touch(MotionEvent.ACTION_UP, 265);

        // each row is reported once, however long the finger stays in it
        assertEquals("[A, N, #]", letters.toString());
        // Lifting the finger hides the overlay again.
        assertEquals(View.INVISIBLE, overlay.getVisibility());
    }

    @Test
    public void touchOutsideTheLettersIsIgnored() {
        // y -5 is above the top row and y 275 is past the 270 px bottom, so no row matches;
        // nothing is reported and the overlay never shows.
        touch(MotionEvent.ACTION_DOWN, -5);
        touch(MotionEvent.ACTION_MOVE, 275);
        touch(MotionEvent.ACTION_UP, 275);

        assertEquals("[]", letters.toString());
        assertEquals(View.INVISIBLE, overlay.getVisibility());
    }
}
