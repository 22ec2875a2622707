/*
 * Immutable value holding one request's sizes, network type, version, timing, URL and result code.
 * Its toString gives a one-line log form; startTime and type are stored but left out of that text.
 */
package com.calrero.swift.stats;

/**
 * 一条请求统计
 */
public class StatsRecord {
    final int requestSize;
    final int responseSize;
    final int networkType;
    final int appVersionCode;
    final long startTime;
    final String url;
    final long elapsedMillis;
    final int code;
    final int type;

    public StatsRecord(int requestSize, int responseSize, int networkType, int appVersionCode, long startTime,
            String url, long elapsedMillis, int code, int type) {
        this.requestSize = requestSize;
        this.responseSize = responseSize;
        this.networkType = networkType;
        this.appVersionCode = appVersionCode;
        this.startTime = startTime;
        this.url = url;
        this.elapsedMillis = elapsedMillis;
        this.code = code;
        this.type = type;
    }

    @Override
    public String toString() {
        // Example: /list code=200 time=35ms request=120 response=900 network=1 version=12.
        return url + " code=" + code + " time=" + elapsedMillis + "ms request=" + requestSize + " response="
                + responseSize + " network=" + networkType + " version=" + appVersionCode;
    }
}
