/*
 * Eagerly created singleton whose report writes the record's toString to the debug log; a null
 * record logs "null".
 */
package com.calrero.swift.stats;

import com.calrero.swift.util.Logger;

/**
 * 请求统计的上报，写入日志
 */
public class StatsReporter {
    private static final StatsReporter instance = new StatsReporter();

    public static StatsReporter getInstance() {
        return instance;
    }

    public void report(StatsRecord record) {
        Logger.debug(String.valueOf(record));
    }
}
