/*
 * Sends JSON POST requests through one shared OkHttp client owned by a single eager instance. On
 * each call doAdPost reads the base address again, builds the URL, serializes the params map with
 * JsonUtils and enqueues the call. Changing the system property therefore affects later requests
 * without rebuilding the client. The result arrives asynchronously in the caller's Callback.
 */
package com.valmelor.android.base_api_net;

import android.content.Context;

import com.valmelor.android.wifimaster.utils.JsonUtils;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 统计请求
 * 服务地址取自系统属性 valmelor.stats.url，默认指向本机 http://127.0.0.1:8090/
 */
public class NetManager {
    public static final String BASE_URL_PROPERTY = "valmelor.stats.url";
    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:8090/";
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final NetManager INSTANCE = new NetManager();

    /**
     * One client for all calls, so its connection pool and dispatcher threads are shared; a
     * stalled server fails a call after 5 s to connect or 10 s to read or write.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .build();

    public static NetManager getInstance() {
        return INSTANCE;
    }

    /** POST 参数（JSON）到 服务地址 + path */
    public void doAdPost(Context context, String path, Map<String, Object> params, Callback callback) {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        Request request = new Request.Builder()
                .url(baseUrl + path)
                .post(RequestBody.create(JsonUtils.toJson(params), JSON))
                .build();
        // enqueue returns at once, and OkHttp invokes the callback on its own worker thread, not
        // the main thread.
        client.newCall(request).enqueue(callback);
    }
}
