/*
 * Makes RequestBuilder's protected constructor public for a given result class.
 */
package com.calrero.swift.query;

/**
 * 结果解析为指定类型的请求
 */
public class TypedRequestBuilder<T> extends RequestBuilder<T> {

    public TypedRequestBuilder(Class<T> type) {
        super(type);
    }
}
