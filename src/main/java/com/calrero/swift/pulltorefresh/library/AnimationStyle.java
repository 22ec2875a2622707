/*
 * Selects how LoadingLayout animates its arrow during a pull.
 */
package com.calrero.swift.pulltorefresh.library;

/**
 * 拉动时箭头的动画方式: ROTATE 随拉动距离旋转, FLIP 到达刷新位置时翻转
 */
public enum AnimationStyle {
    ROTATE,
    FLIP
}
