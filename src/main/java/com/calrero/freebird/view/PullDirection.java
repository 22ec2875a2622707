/*
 * The two directions a list pull can take: up or down.
 */
package com.calrero.freebird.view;

/**
 * 滑动方向
 */
public enum PullDirection {
    UP, DOWN
}
