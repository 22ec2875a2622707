/*
 * Holds one request's statistics as eight public mutable fields. The constructor assigns them
 * strictly by argument position, and there is no other logic.
 */
package com.calrero.swift.request;

/**
 * 一次请求的统计记录，字段按构造参数的顺序赋值
 */
public class RequestConfig {
    public int method;
    public int retries;
    public long timeoutMillis;
    public int priority;
    public long lastUpdated;
    public String token;
    public long expiresAt;
    public int flags;

    /**
     * @param requestSize 请求数据大小
     * @param responseSize 返回数据大小
     * @param networkType 网络类型
     * @param appVersionCode 应用版本号
     * @param startTime 开始时间
     * @param url 请求地址
     * @param elapsedMillis 耗时
     * @param requestCode 返回码
     */
    public RequestConfig(int requestSize, int responseSize, int networkType, int appVersionCode, long startTime,
            String url, long elapsedMillis, int requestCode) {
        this.method = requestSize;
        this.retries = responseSize;
        this.timeoutMillis = networkType;
        this.priority = appVersionCode;
        this.lastUpdated = startTime;
        this.token = url;
        this.expiresAt = elapsedMillis;
        this.flags = requestCode;
    }
}
