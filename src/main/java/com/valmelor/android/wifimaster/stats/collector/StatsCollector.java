/*
 * A single shared instance whose reset only logs "reset" under its tag; it holds no counters, so
 * repeated calls have no other effect.
 */
package com.valmelor.android.wifimaster.stats.collector;

import android.util.Log;

/**
 * 一次广告启动流程的统计
 */
public class StatsCollector {
    private static final String TAG = "StatsCollector";
    private static final StatsCollector INSTANCE = new StatsCollector();

    public static StatsCollector getInstance() {
        return INSTANCE;
    }

    /** 开始新的一次统计 */
    public void reset() {
        Log.i(TAG, "reset");
    }
}
