/*
 * Drives a PullToRefreshListView under Robolectric with made-up finger drags and records which
 * refresh callback fires. Each test builds its list with newList. newList registers a listener
 * that appends "down" or "up" to the shared refreshes list, so each assertion compares that list's
 * text form. drag sends a press, twenty moves and a release straight to the view's
 * dispatchTouchEvent, with no real input path. The tests check three things: a full pull starts
 * one refresh only in a direction the Mode allows, a refreshing list ignores further pulls until
 * onRefreshComplete, and a short pull changes nothing.
 */
package com.calrero.swift.pulltorefresh.library;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The system-message list reloads page 0 when pulled down past its header and loads the next page
 * when pulled up past its footer; onRefreshComplete lets the next pull refresh again.
 */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshListViewTest {

    /**
     * JUnit makes a new test instance per test method, so this starts empty in every test; lists
     * built within one test all append to the same record.
     */
    private final List<String> refreshes = new ArrayList<String>();

    /** The list fills an activity's window, as in the system-message screen. */
    private PullToRefreshListView newList(Mode mode) {
        // setup() takes the activity through create, start and resume, so it has a window the list
        // can be attached to.
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshListView list = new PullToRefreshListView(context, mode);
        // The adapter is empty, so the tests pull both ways without first scrolling the list to
        // its top or bottom.
        list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1,
                new ArrayList<String>()));
        // The two-callback listener reports each direction separately, which is what lets the
        // record tell a pull down from a pull up.
        list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshes.add("down");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshes.add("up");
            }
        });
        context.setContentView(list);
        // Robolectric's main looper does not run queued work by itself; idling it lets the layout
        // and any posted tasks finish before the first drag.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /** A finger goes down at fromY, moves in steps to toY and lifts. */
    private static void drag(View view, float fromY, float toY) {
        // Every event of one gesture shares this down time; moves are 10 ms apart and the release
        // comes at 300 ms, after the last move at 200 ms.
        long downTime = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        int steps = 20;
        for (int i = 1; i <= steps; i++) {
            // Evenly spaced points: from 50 to 400, step 1 gives 50 + 350 * 1 / 20 = 67.5 and step
            // 20 lands exactly on 400.
            float y = fromY + (toY - fromY) * i / steps;
            view.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + i * 10, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        // The release is at toY, the same place as the last move, so lifting adds no extra
        // distance.
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + 300, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void pullDownPastHeaderRefreshesOnceUntilComplete() {
        PullToRefreshListView list = newList(Mode.BOTH);

        // A 350 px pull down from y 50 to y 400.
        drag(list, 50, 400);
        assertEquals("[down]", refreshes.toString());

        // while refreshing, another pull starts nothing
        drag(list, 50, 400);
        assertEquals("[down]", refreshes.toString());

        list.onRefreshComplete();
        // the header slides back out of sight
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // idleFor moves the main looper's clock on by one second, running the queued frames of the
        // slide-back; a scroll of 0 is the resting position the next pull starts from.
        assertEquals(0, list.getScrollY());
        drag(list, 50, 400);
        // A second "down" shows that onRefreshComplete made the list ready to refresh again.
        assertEquals("[down, down]", refreshes.toString());
    }

    @Test
    public void shortPullSpringsBackWithoutRefreshing() {
        PullToRefreshListView list = newList(Mode.BOTH);

        // Only 30 px, from y 50 to y 80, which the test treats as too short to start a refresh.
        drag(list, 50, 80);
        assertEquals("[]", refreshes.toString());

        // the short pull left no state behind: a full pull still refreshes
        drag(list, 50, 400);
        assertEquals("[down]", refreshes.toString());
    }

    @Test
    public void pullDirectionFollowsMode() {
        // PULL_FROM_END ignores the pull down just below, and the pull up from 400 to 50 fires the
        // "up" callback.
        PullToRefreshListView fromEnd = newList(Mode.PULL_FROM_END);
        drag(fromEnd, 50, 400);
        assertEquals("[]", refreshes.toString());
        drag(fromEnd, 400, 50);
        assertEquals("[up]", refreshes.toString());

        PullToRefreshListView fromStart = newList(Mode.PULL_FROM_START);
        drag(fromStart, 400, 50);
        // The one "up" is still the entry from fromEnd, since both lists write to the same record:
        // fromStart's pull up added nothing.
        assertEquals("[up]", refreshes.toString());
    }
}
