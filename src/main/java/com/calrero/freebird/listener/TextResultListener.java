/*
 * Declares one callback method that delivers a single String result.
 */
package com.calrero.freebird.listener;

/**
 * 结果的回调
 */
public interface TextResultListener {
    void onResult(String result);
}
