/*
 * Base activity that records every live instance in a static list from onCreate to onDestroy, so
 * finishAllActivities can close them all. Each instance builds a SwipeBackLayout in onCreate and
 * attaches it in onPostCreate, after onCreate has run. It also wraps an ActionBar the first time
 * one is requested.
 */
package com.calrero.swift.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.actionbarsherlock.app.ActionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 框架的 Activity 基类：维护 Activity 栈，提供右滑关闭、换肤与返回键处理的入口，
 * getSupportActionBar() 返回窗口 ActionBar 的封装
 */
public abstract class SwiftActivity extends FragmentActivity {

    /**
     * Only onDestroy and finishAllActivities remove entries from this list.
     */
    private static final List<SwiftActivity> activities = new ArrayList<SwiftActivity>();

    private SwipeBackLayout swipeBackLayout;
    private ActionBar supportActionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activities.add(this);
        // 在子类 initUI 调用 setSwipeBackEnable 之前创建
        swipeBackLayout = new SwipeBackLayout(this);
        // This runs inside super.onCreate, so an override runs before the subclass's own onCreate
        // code that follows the super call.
        onRefreshSkin();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        swipeBackLayout.attachToActivity(this);
    }

    @Override
    protected void onDestroy() {
        activities.remove(this);
        super.onDestroy();
    }

    /**
     * 关闭所有打开的 Activity
     */
    public static void finishAllActivities() {
        // The loop goes over a copy, so removals by onDestroy cannot disturb it.
        for (SwiftActivity activity : new ArrayList<SwiftActivity>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // The list is emptied at once, even before the finished activities reach onDestroy.
        activities.clear();
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackLayout.setEnableGesture(enable);
    }

    public ActionBar getSupportActionBar() {
        // The ActionBar is created on first request and reused after that.
        if (supportActionBar == null) {
            supportActionBar = new ActionBar(this);
        }
        return supportActionBar;
    }

    /**
     * 换肤，默认不处理
     */
    protected void onRefreshSkin() {
    }

    /**
     * @return true 表示已处理返回键
     */
    protected boolean onHandleBackPressed() {
        return false;
    }
}
