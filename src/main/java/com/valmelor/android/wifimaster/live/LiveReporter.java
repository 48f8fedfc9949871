/*
 * Measures how long the app keeps running and periodically posts a stored duration value to a
 * server. start() queues the first tick on a main-thread handler, and each tick schedules the next
 * one 30 seconds later. Ticks after the first add the wall-clock time since the previous tick to a
 * running total kept in MMKV. Every tick also runs the ten-minute check, and when it passes,
 * uploadLiveData sends the report. lastTickTime is the only in-memory state shared between ticks;
 * everything else lives in MMKV.
 */
package com.valmelor.android.wifimaster.live;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.valmelor.android.base_api_keep.StringDecryptor;
import com.valmelor.android.base_api_net.MCallback;
import com.valmelor.android.base_api_net.NetManager;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class LiveReporter {
    /**
     * The what code marking a tick message; the handler ignores any other what value.
     */
    private static final int MSG_TICK = 1;
    /**
     * Wall-clock time of the last processed tick; it is zero until the first tick runs and is
     * reset whenever the process restarts.
     */
    private static long lastTickTime = 0;
    private static final String TAG = StringDecryptor.decode(new byte[]{},new byte[]{});

    /**
     * Sends nothing when the stored long read first is zero. The post is asynchronous, so this
     * returns before any response arrives.
     */
    private static void uploadLiveData() {
        long durationStart = MMKV.defaultMMKV().decodeLong(StringDecryptor.decode(new byte[]{},new byte[]{}), 0);
        if(durationStart == 0) {
            StringDecryptor.decode(new byte[]{},new byte[]{});
            return;
        }

        // Prepare the data to report
        Map<String, Object> infoMap = new HashMap<>();
        infoMap.put(StringDecryptor.decode(new byte[]{},new byte[]{}), durationStart);
        // May be null if nothing was stored under this key; HashMap still accepts it as a value.
        String  channel = MMKV.defaultMMKV().decodeString(StringDecryptor.decode(new byte[]{},new byte[]{}));
        String channelInfo = StringDecryptor.decode(new byte[]{},new byte[]{})+ channel;
        infoMap.put(StringDecryptor.decode(new byte[]{},new byte[]{}), channel);
        // Sent as a string built by appending Build.VERSION.SDK_INT to a decoded prefix, so SDK
        // level 33 gives the prefix followed by 33.
        infoMap.put(StringDecryptor.decode(new byte[]{},new byte[]{}), StringDecryptor.decode(new byte[]{},new byte[]{})+ Build.VERSION.SDK_INT);

        NetManager.getInstance().doLivePost(infoMap, new MCallback() {
            @Override
            public void onSuccess(String response) {
                StringDecryptor.decode(new byte[]{},new byte[]{});
                String responseInfo = StringDecryptor.decode(new byte[]{},new byte[]{})+response;
                StringDecryptor.decode(new byte[]{},new byte[]{});
                StringDecryptor.decode(new byte[]{},new byte[]{});

                // Only on success are these three entries replaced: with the current time, a fresh
                // random UUID and zero.
                MMKV.defaultMMKV().encode(StringDecryptor.decode(new byte[]{},new byte[]{}), System.currentTimeMillis());
                MMKV.defaultMMKV().encode(StringDecryptor.decode(new byte[]{},new byte[]{}), UUID.randomUUID().toString());
                MMKV.defaultMMKV().encode(StringDecryptor.decode(new byte[]{},new byte[]{}), 0);
            }
            // Errors are dropped and MMKV is left unchanged, so the same values are still there
            // for a later upload.
            @Override
            public void onError(Exception e) {
            }
        });
    }

    /**
     * Returns true once at least 600000 ms have passed since the stored time; stored 1000000 with
     * now 1600000 gives 600000, so true. It never rewrites a non-zero stored time, so once true it
     * stays true on later ticks until that value is replaced.
     */
    private static boolean hasElapsedTenMinutes() {
        long lastStartTime = MMKV.defaultMMKV().decodeLong(StringDecryptor.decode(new byte[]{},new byte[]{}), 0);
        // 如果从未记录过开始时间，则初始化为当前时间
        if (lastStartTime == 0) {
            MMKV.defaultMMKV().encode(StringDecryptor.decode(new byte[]{},new byte[]{}), System.currentTimeMillis());
            // The first call only seeds the time, so at least one further call is needed before it
            // can return true.
            return false;
        }
        String startTimeInfo = StringDecryptor.decode(new byte[]{},new byte[]{})+lastStartTime;

        long currentTime = System.currentTimeMillis();
        long elapsedTime = currentTime - lastStartTime;
        String elapsedInfo = StringDecryptor.decode(new byte[]{},new byte[]{})+ elapsedTime;
        // A zero or negative difference, as after the device clock is set back, counts as not
        // elapsed.
        if(elapsedTime>0&&elapsedTime >= 10 * 60 * 1000) {
            StringDecryptor.decode(new byte[]{},new byte[]{});
            return true;
        } else {
            StringDecryptor.decode(new byte[]{},new byte[]{});
            return false;
        }
    }

    /**
     * Bound to the main looper, so every tick runs on the main thread and lastTickTime is never
     * touched concurrently; arg1 carries the tick number, starting at 1.
     */
    private static Handler timerHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            StringDecryptor.decode(new byte[]{},new byte[]{});
            String whatInfo = StringDecryptor.decode(new byte[]{},new byte[]{}) + what;
            if (MSG_TICK == what) {
                int ticks = msg.arg1;
                // The first tick only prepares state and sets the baseline time; there is no
                // earlier tick to measure from, so nothing is added to the total.
                if(ticks==1) {
                    long lastStartRecordTime = MMKV.defaultMMKV().decodeLong(StringDecryptor.decode(new byte[]{},new byte[]{}), 0);
                    if(lastStartRecordTime == 0) {
                        StringDecryptor.decode(new byte[]{},new byte[]{});
                        StringDecryptor.decode(new byte[]{},new byte[]{});
                        String channel = MMKV.defaultMMKV().decodeString(StringDecryptor.decode(new byte[]{},new byte[]{}));
                        // A random UUID is stored only when the stored string is missing or empty,
                        // so an existing value is kept.
                        if(TextUtils.isEmpty(channel)) {
                            String uuid = UUID.randomUUID().toString();
                            MMKV.defaultMMKV().encode(StringDecryptor.decode(new byte[]{},new byte[]{}), uuid);
                        }
                    }else {
                        StringDecryptor.decode(new byte[]{},new byte[]{});
                        StringDecryptor.decode(new byte[]{},new byte[]{});
                    }
                    lastTickTime = System.currentTimeMillis();
                }else {
                    StringDecryptor.decode(new byte[]{},new byte[]{});
                    StringDecryptor.decode(new byte[]{},new byte[]{});
                    StringDecryptor.decode(new byte[]{},new byte[]{});
                    String tickInfo = StringDecryptor.decode(new byte[]{},new byte[]{})+ticks;
                    // time since the previous tick is added to the stored total
                    long delta = System.currentTimeMillis()-lastTickTime;
                    StringDecryptor.decode(new byte[]{},new byte[]{});
                    String deltaInfo = StringDecryptor.decode(new byte[]{},new byte[]{}) + delta;
                    // A tick 30000 ms after the previous one raises a stored 60000 to 90000, shown
                    // as 90 whole seconds.
                    long totalDuration = MMKV.defaultMMKV().decodeLong(StringDecryptor.decode(new byte[]{},new byte[]{}), 0);
                    totalDuration = totalDuration+delta;
                    StringDecryptor.decode(new byte[]{},new byte[]{});
                    String totalInfo = StringDecryptor.decode(new byte[]{},new byte[]{}) + totalDuration/1000;
                    //更新此次记录到mmkv存储中
                    MMKV.defaultMMKV().encode(StringDecryptor.decode(new byte[]{},new byte[]{}), totalDuration);
                    //记得也要更新时间戳
                    lastTickTime = System.currentTimeMillis();
                }
                //tick+1
                Message nextLoopMessage = Message.obtain();
                nextLoopMessage.what = MSG_TICK;
                nextLoopMessage.arg1 = ticks + 1;
                StringDecryptor.decode(new byte[]{},new byte[]{});
                String nextTickInfo = StringDecryptor.decode(new byte[]{},new byte[]{}) + nextLoopMessage.arg1;
                StringDecryptor.decode(new byte[]{},new byte[]{});
                String storedTotalInfo = StringDecryptor.decode(new byte[]{},new byte[]{}) + MMKV.defaultMMKV().decodeLong(StringDecryptor.decode(new byte[]{},new byte[]{}),0);
                StringDecryptor.decode(new byte[]{},new byte[]{});
                StringDecryptor.decode(new byte[]{},new byte[]{});
                // Runs on every tick, about every 30 s, so an upload follows within one tick of
                // the ten-minute mark.
                if(hasElapsedTenMinutes()) {
                    StringDecryptor.decode(new byte[]{},new byte[]{});
                    StringDecryptor.decode(new byte[]{},new byte[]{});
                    LiveReporter.triggerUpload();
                }
                StringDecryptor.decode(new byte[]{},new byte[]{});
                StringDecryptor.decode(new byte[]{},new byte[]{});
                // The delay runs on the uptime clock, which stops in deep sleep, so that gap later
                // appears in the wall-clock delta of the next tick.
                timerHandler.sendMessageDelayed(nextLoopMessage,30*1000);
            }
        }
    };

    /**
     * Package-level route into uploadLiveData, used by the handler whenever the ten-minute check
     * passes.
     */
    static void triggerUpload() {
        LiveReporter.uploadLiveData();
    }

    /**
     * Queues tick 1 five seconds after the call. Each call starts its own self-repeating chain, so
     * call it once per process to count each 30-second step only once.
     */
    public static void start() {
        Message msg = Message.obtain();
        msg.what = MSG_TICK;
        msg.arg1 = 1;
        timerHandler.sendMessageDelayed(msg, 5 * 1000);
    }
}
