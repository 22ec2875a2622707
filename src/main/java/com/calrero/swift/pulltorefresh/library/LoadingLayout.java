/*
 * Builds a header or footer in code: an arrow and a spinner stacked in the same spot, followed by
 * one line of text. PullToRefreshBase drives it through a fixed cycle: reset, onPull and
 * pullToRefresh or releaseToRefresh while dragging, refreshing after release, and reset again. The
 * label fields survive state changes, so new labels take effect on the next matching call.
 */
package com.calrero.swift.pulltorefresh.library;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 头部或尾部：箭头、转圈和一行文字。高度等于最大拉动距离，内容贴在靠近列表的一边。
 */
class LoadingLayout extends FrameLayout implements ILoadingLayout {

    private final LinearLayout mInnerLayout;
    private final ImageView mHeaderImage;
    private final ProgressBar mHeaderProgress;
    private final TextView mHeaderText;
    private final AnimationStyle mAnimationStyle;

    private CharSequence mPullLabel;
    private CharSequence mRefreshingLabel;
    private CharSequence mReleaseLabel;

    /**
     * header picks the arrow direction, the gravity and the label set. reset() at the end puts the
     * view into its idle pull state.
     */
    LoadingLayout(Context context, boolean header, AnimationStyle animationStyle) {
        super(context);
        mAnimationStyle = animationStyle;
        // Converts 10dp to pixels for the current screen; for example, density 3 gives 30px. This
        // value is used as both inner padding and text spacing.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                context.getResources().getDisplayMetrics());

        mInnerLayout = new LinearLayout(context);
        mInnerLayout.setOrientation(LinearLayout.HORIZONTAL);
        mInnerLayout.setGravity(Gravity.CENTER);
        mInnerLayout.setPadding(padding, padding, padding, padding);

        FrameLayout indicator = new FrameLayout(context);
        mHeaderImage = new ImageView(context);
        mHeaderImage.setImageResource(header ? android.R.drawable.arrow_down_float
                : android.R.drawable.arrow_up_float);
        indicator.addView(mHeaderImage, new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The spinner starts GONE, and its visibility later serves as the "refreshing" marker
        // checked by the label setters.
        mHeaderProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mHeaderProgress.setVisibility(GONE);
        indicator.addView(mHeaderProgress, new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mInnerLayout.addView(indicator);

        mHeaderText = new TextView(context);
        mHeaderText.setTextColor(Color.DKGRAY);
        mHeaderText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mHeaderText.setPadding(padding, 0, 0, 0);
        mInnerLayout.addView(mHeaderText);

        // A header sits at BOTTOM and a footer at TOP, so the visible content is always the edge
        // next to the list when the taller layout is partly pulled in.
        addView(mInnerLayout, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, header ? Gravity.BOTTOM : Gravity.TOP));

        if (header) {
            mPullLabel = "下拉刷新…";
            mRefreshingLabel = "正在刷新…";
            mReleaseLabel = "松开刷新…";
        } else {
            mPullLabel = "上拉加载更多…";
            mRefreshingLabel = "正在加载…";
            mReleaseLabel = "松开加载更多…";
        }
        reset();
    }

    /** 刷新所需拉出的距离：内容的高度 */
    final int getContentSize() {
        // Before the first layout pass the height is 0, so the inner row is measured
        // unconstrained; this gives its natural height even before it is shown.
        int height = mInnerLayout.getHeight();
        if (height == 0) {
            mInnerLayout.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = mInnerLayout.getMeasuredHeight();
        }
        return height;
    }

    /** scaleOfLayout 为已拉出距离与内容高度之比 */
    final void onPull(float scaleOfLayout) {
        if (mAnimationStyle == AnimationStyle.ROTATE) {
            // Rotation grows with the pull and is capped at twice the content height. For example,
            // scale 0.5 gives 45°, 1.25 gives 112.5°, and 3 gives 180°.
            mHeaderImage.setRotation(Math.min(scaleOfLayout, 2f) * 90f);
        }
    }

    final void pullToRefresh() {
        mHeaderText.setText(mPullLabel);
        if (mAnimationStyle == AnimationStyle.FLIP) {
            // In FLIP style the arrow turns back to 0° over 150ms when the pull drops below the
            // refresh distance.
            mHeaderImage.animate().rotation(0f).setDuration(150).start();
        }
    }

    final void releaseToRefresh() {
        mHeaderText.setText(mReleaseLabel);
        if (mAnimationStyle == AnimationStyle.FLIP) {
            // In FLIP style the arrow turns to 180° once the refresh distance is passed.
            mHeaderImage.animate().rotation(180f).setDuration(150).start();
        }
    }

    final void refreshing() {
        mHeaderText.setText(mRefreshingLabel);
        // INVISIBLE keeps the arrow's space, so the text does not shift while the spinner shows in
        // the same cell.
        mHeaderImage.setVisibility(INVISIBLE);
        mHeaderProgress.setVisibility(VISIBLE);
    }

    final void reset() {
        mHeaderText.setText(mPullLabel);
        // Cancels any running flip first; otherwise that animation would keep rotating after the
        // rotation is set to 0.
        mHeaderImage.animate().cancel();
        mHeaderImage.setRotation(0f);
        mHeaderImage.setVisibility(VISIBLE);
        mHeaderProgress.setVisibility(GONE);
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        mPullLabel = pullLabel;
        // Shows the new text right away only when not refreshing, so the "refreshing" label stays
        // on screen.
        if (mHeaderProgress.getVisibility() != VISIBLE) {
            mHeaderText.setText(pullLabel);
        }
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        mRefreshingLabel = refreshingLabel;
        // Shows the new text only while refreshing; otherwise it is stored for the next
        // refreshing() call.
        if (mHeaderProgress.getVisibility() == VISIBLE) {
            mHeaderText.setText(refreshingLabel);
        }
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        // Only stored; it appears at the next releaseToRefresh().
        mReleaseLabel = releaseLabel;
    }
}
