/*
 * Outcome of a list request: error, empty result, or success.
 */
package com.calrero.freebird.view;

/**
 * 记录列表请求后数据获取的状态
 */
public enum ResponseState {
    RESPONSE_DATA_IS_ERROR,
    RESPONSE_DATA_IS_EMPTY,
    RESPONSE_DATA_IS_SUCESS
}
