/*
 * Counts shows in a static counter that lasts only as long as the process.
 */
package com.valmelor.android.analytics.report;

/**
 * 展示次数
 */
public class ReportStats {
    private static int showTimes;

    /** 记一次展示，返回本次启动以来的展示次数 */
    public static synchronized int recordShow() {
        // synchronized, so concurrent calls each get a distinct count; the first call returns 1.
        return ++showTimes;
    }
}
