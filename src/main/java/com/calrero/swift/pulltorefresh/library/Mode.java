/*
 * Lists the pull directions. showHeaderLoadingLayout and showFooterLoadingLayout tell
 * PullToRefreshBase which loading layouts to attach and hide.
 */
package com.calrero.swift.pulltorefresh.library;

/**
 * 可以拉动刷新的方向
 */
public enum Mode {
    /** 只能下拉（从顶部拉出头部） */
    PULL_FROM_START,
    /** 只能上拉（从底部拉出尾部） */
    PULL_FROM_END,
    /** 两个方向都可以 */
    BOTH;

    boolean showHeaderLoadingLayout() {
        return this == PULL_FROM_START || this == BOTH;
    }

    boolean showFooterLoadingLayout() {
        return this == PULL_FROM_END || this == BOTH;
    }
}
