/*
 * Opens several minimal SwiftActivity screens, one of them already destroyed, then calls
 * SwiftActivity.finishAllActivities and checks which screens are finishing. It also checks that
 * the content set in onCreate is still the first child of the content view after the swipe-back
 * wrapping.
 */
package com.calrero.swift.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Logout and account removal close every open screen through SwiftActivity.finishAllActivities.
 */
@RunWith(RobolectricTestRunner.class)
public class SwiftActivityTest {

    /**
     * The smallest SwiftActivity with visible content, a single TextView; swipe-back is disabled
     * after the content is set.
     */
    public static class ScreenActivity extends SwiftActivity {
        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            TextView text = new TextView(this);
            text.setText("screen");
            setContentView(text);
            setSwipeBackEnable(false);
        }
    }

    @Test
    public void finishAllActivitiesClosesEveryOpenScreenButNotOnesAlreadyDestroyed() {
        ActivityController<ScreenActivity> closed = Robolectric.buildActivity(ScreenActivity.class).setup();
        // Destroyed before the call, so finishAllActivities must not mark it finishing.
        closed.pause().stop().destroy();
        ScreenActivity first = Robolectric.buildActivity(ScreenActivity.class).setup().get();
        ScreenActivity second = Robolectric.buildActivity(ScreenActivity.class).setup().get();

        SwiftActivity.finishAllActivities();

        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
        assertFalse(closed.get().isFinishing());
        // the swipe-back layout that wraps the window keeps the screen's content in place
        assertEquals("screen", ((TextView) ((ViewGroup) first.findViewById(android.R.id.content)).getChildAt(0))
                .getText().toString());
    }
}
