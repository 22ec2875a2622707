/*
 * Wraps an activity's content in a FrameLayout placed under the decor view, so it sees touches
 * before the content does. obtain reuses an existing wrapper or calls insert, which moves the
 * decor view's first child into a new wrapper. While attached, layout and scroll listeners
 * debounce impression passes on the shared ActionCalculator. onInterceptTouchEvent records
 * per-pointer touch points and, on the final pointer up, sends a touch event and posts an
 * impression pass. It returns the superclass decision, so interception behaves as in a plain
 * FrameLayout.
 */
package com.growingio.android.sdk.tracking;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.growingio.android.sdk.network.GioLogger;
import com.growingio.android.sdk.network.PerformanceTimer;

/**
 * <p>
 * {@code HookedViewGroup} 装载活动事件对应的容器类.
 * 继承自FrameLayout，挂载到每个activity的根布局上，用于监听如点击，滚动等用户操作
 * </p>
 *
 */
public class HookedViewGroup extends FrameLayout {

    /**
     * Set by MessageProcessor on each resume; sendImpressions and sendTouchEvent skip their work
     * while it is null.
     */
    ActionCalculator actionCalculator;
    /**
     * One shared instance, so the listeners' removeCallbacks can cancel a pending pass before
     * reposting it.
     */
    Runnable impressionTask = new ImpressionRunnable(this);
    MessageProcessor messageProcessor;
    private Context context;
    private View content; /* 添加上HookedViewGroup之前的content view */
    private IntervalTask intervalTask;
    /**
     * Indexed by pointer action index and replaced on each first-finger down, so it holds one
     * gesture at a time.
     */
    private JSONArray touchPoints; /* 当前HookedViewGroup触发的touch相关的事件 */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new GlobalLayoutListener(this);
    private ViewTreeObserver.OnScrollChangedListener scrollListener = new ScrollListener(this);

    HookedViewGroup(Context context)
    {
        super(context);
        this.context = context;
        // Fetched once at construction; a subclass can override getMessageProcessor to supply
        // another.
        this.messageProcessor = getMessageProcessor();

    }

    public static HookedViewGroup obtain(Activity activity)
    {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // Only the decor view's first child is checked for an existing wrapper.
        View child = decorView.getChildAt(0);

        /* 如果HookedViewGroup已经被添加上了则尝试将其作为result */
        if (child instanceof HookedViewGroup)
        {
            return (HookedViewGroup) child;
        } else
        {
            return insert(activity);
        }
    }

    public static HookedViewGroup insert(Activity activity)
    {
        PerformanceTimer timer =
                new PerformanceTimer(activity, "Insert HookedViewGroup in " + activity.getClass().getSimpleName());
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();

        /*  将activity已有的view提取出来 */
        View child = decorView.getChildAt(0);
        // The content must leave the decor view before the wrapper can add it, since a view can
        // have only one parent.
        decorView.removeViewAt(0);

        /* 再新建一个HookedViewGroup父view */
        HookedViewGroup wrapper = new HookedViewGroup(activity);
        wrapper.setContent(child);

        // addView without an index appends the wrapper as the decor view's last child.
        decorView.addView(wrapper);

        timer.logElapsed();
        return wrapper;
    }

    /**
     * 实例化消息发送对象
     *
     */
    protected MessageProcessor getMessageProcessor() {
        return MessageProcessor.getInstance();
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Hook things here
        this.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        this.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow()
    {
        // removeGlobalOnLayoutListener is the older name of the same call;
        // removeOnGlobalLayoutListener exists only from Jelly Bean on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            this.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        } else {
            this.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }

        this.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        PerformanceTimer timer = new PerformanceTimer(context, "interceptTouchEvent in " + content.getClass().getSimpleName());
        // Masking with ACTION_MASK strips the pointer index bits, so multi-touch down and up
        // actions match their cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK)
        {
            case MotionEvent.ACTION_DOWN:
                // A fresh array starts each gesture, discarding the points from the previous one.
                touchPoints = new JSONArray();

                JSONObject downPoint = new JSONObject();
                try
                {
                    downPoint.put("tp", event.getActionIndex());
                    downPoint.put("src_x", event.getX(event.getActionIndex()));
                    downPoint.put("src_y", event.getY(event.getActionIndex()));
                    downPoint.put("st", System.currentTimeMillis());
                    // JSONArray.put(index, value) pads any gap with nulls, so each entry sits at
                    // its pointer's action index.
                    touchPoints.put(event.getActionIndex(), downPoint);
                    GioLogger.debug("GrowingIO.HookedViewGroup", "action idx: " + event.getActionIndex());
                    Log.d("touch", "touch points " + event.getPointerCount());
                    // A touch down restarts the interval task: any pending run is cancelled and,
                    // if the task wants to repeat, it is scheduled again 1000 ms later.
                    if (intervalTask != null)
                    {
                        removeCallbacks(intervalTask.getTask());
                        if (intervalTask.shouldRepeat())
                            postDelayed(intervalTask.getTask(), 1000);
                    }

                } catch (JSONException e)
                {
                    GioLogger.debug("GrowingIO.HookedViewGroup", "generate touch point error", e);
                }
                break;
            case MotionEvent.ACTION_UP:
                try
                {
                    // Fetches the point stored at the matching down by action index and adds the
                    // end coordinates and end time et to it.
                    JSONObject upPoint = (JSONObject) touchPoints.get(event.getActionIndex());
                    upPoint.put("dest_x", event.getX(event.getActionIndex()));
                    upPoint.put("dest_y", event.getY(event.getActionIndex()));
                    upPoint.put("et", System.currentTimeMillis());

                } catch (JSONException e)
                {
                    GioLogger.debug("GrowingIO.HookedViewGroup", "generate touch point error", e);
                }

                // The touch event is sent first. The impression pass is posted rather than run
                // inline, so it runs after this event has reached the content views.
                messageProcessor.sendTouchEvent(touchPoints, actionCalculator);
                post(new TouchUpRunnable(this));
                break;

            // Extra fingers add their own start point at their action index without resetting the
            // array.
            case MotionEvent.ACTION_POINTER_DOWN:
                JSONObject touchPoint = new JSONObject();
                try
                {
                    touchPoint.put("tp", event.getActionIndex());
                    touchPoint.put("src_x", event.getX(event.getActionIndex()));
                    touchPoint.put("src_y", event.getY(event.getActionIndex()));
                    touchPoint.put("st", System.currentTimeMillis());
                    touchPoints.put(event.getActionIndex(), touchPoint);

                } catch (JSONException e)
                {
                    GioLogger.debug("GrowingIO.HookedViewGroup", "generate touch point error", e);
                }
                break;
            // A non-final finger lifting only completes its point; nothing is sent until the last
            // finger's ACTION_UP.
            case MotionEvent.ACTION_POINTER_UP:
                try
                {
                    JSONObject upPoint = (JSONObject) touchPoints.get(event.getActionIndex());
                    upPoint.put("dest_x", event.getX(event.getActionIndex()));
                    upPoint.put("dest_y", event.getY(event.getActionIndex()));
                    upPoint.put("et", System.currentTimeMillis());

                } catch (JSONException e)
                {
                    GioLogger.debug("GrowingIO.HookedViewGroup", "generate touch point error", e);
                }

                GioLogger.debug("ListView Scroll", "Pointer up");
                break;
            default:
                break;
        }

        timer.logElapsed();

        return super.onInterceptTouchEvent(event);
    }

    void setActionCal(ActionCalculator actionCal)
    {
        actionCalculator = actionCal;
    }

    /**
     * 设置HookedViewGroup包裹的content view
     */
    void setContent(View content)
    {
        // Removing the previous content first means a second call swaps the content instead of
        // stacking it.
        if (this.content != null) {
            this.removeView(this.content);
        }
        this.content = content;
        this.addView(this.content);
    }

    public void setIntervalTask(IntervalTask task)
    {
        this.intervalTask = task;
    }
}
