/*
 * Reports ad lifecycle events to a server. Each public method fills a map with an event name, the
 * page and uuid, and the AdINfo serialized as JSON when present. It then hands the map to doReq,
 * which posts it through the shared NetManager to the "event/ad" path. Request and show events are
 * also passed to AnalyticsEvents by page. A non-successful HTTP response is reported back as a
 * "tj_ad_server_error" analytics event carrying the body, while a failed call is dropped.
 */
package com.valmelor.android.ad_tj;

import android.text.TextUtils;

import com.valmelor.android.analytics.event.AnalyticsEvents;
import com.valmelor.android.base_api_net.NetManager;
import com.valmelor.android.common.AppContext;
import com.valmelor.android.common.MainHandler;
import com.valmelor.android.wifimaster.utils.JsonUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ADTJ {
    private static final String TAG = "";

    private static final String AD_REQUEST = "ad_request"; //广告请求
    private static final String AD_SHOW = "ad_show";   //广告展示
    private static final String AD_CLICK = "ad_click";     //广告点击
    private static final String AD_CLOSE = "ad_close";  //广告关闭（插屏视频等关闭）
    private static final String AD_REQUEST_FAILED = "ad_request_failed"; //广告拉取失败
    /**
     * Event name for onAdFull; like request and show, this event carries an ad_time stamp, while
     * click, close and request-failed do not.
     */
    private static final String AD_FULL = "ad_full";
    /**
     * Public and not final, so any code can replace the instance that doReq posts through.
     */
    public static NetManager netManager = NetManager.getInstance();

    /**
     * 广告请求
     */
    public static void onAdReq(String uuid, final String page, AdINfo adINfo) {
        Map map = new HashMap();
        map.put("event", AD_REQUEST);
        map.put("page", page);
        map.put("uuid", uuid);
        // Wall-clock time in milliseconds, sent as a decimal string rather than a number.
        map.put("ad_time", System.currentTimeMillis() + "");
        // A null adINfo leaves the info key out entirely instead of sending a null value.
        if (adINfo != null) {
            map.put("info", JsonUtils.toJson(adINfo));
        }
        // The server post comes first. The analytics call is skipped for a null or empty page, and
        // any exception it throws is only printed, so it never reaches the caller.
        doReq(page, map);
        if (!TextUtils.isEmpty(page)) {
            try {
                AnalyticsEvents.onEventAdRequest(page);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 广告展示
     */
    public static void onAdShow(String uuid, final String page, AdINfo adINfo) {
        Map map = new HashMap();
        map.put("event", AD_SHOW);
        map.put("page", page);
        map.put("uuid", uuid);
        map.put("ad_time", System.currentTimeMillis() + "");
        if (adINfo != null) {
            map.put("info", JsonUtils.toJson(adINfo));
        }
        doReq(page, map);
        if (!TextUtils.isEmpty(page)) {
            try {
                AnalyticsEvents.onEventAdShow(page);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 广告点击
     */
    public static void onAdClick(String uuid, String page, AdINfo adINfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("event", AD_CLICK);
        map.put("page", page);
        map.put("uuid", uuid);
        if (adINfo != null) {
            map.put("info", JsonUtils.toJson(adINfo));
        }
        doReq(page, map);
    }

    /**
     * 广告关闭
     */
    public static void onAdClose(String uuid, String page, AdINfo adINfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("event", AD_CLOSE);
        map.put("page", page);
        map.put("uuid", uuid);
        if (adINfo != null) {
            map.put("info", JsonUtils.toJson(adINfo));
        }
        doReq(page, map);
    }

    /**
     * 广告请求失败
     */
    public static void onAdFail(String uuid, String page, AdINfo adINfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("event", AD_REQUEST_FAILED);
        map.put("page", page);
        map.put("uuid", uuid);
        if (adINfo != null) {
            map.put("info", JsonUtils.toJson(adINfo));
        }
        doReq(page, map);
    }

    public static void onAdFull(String uuid, String page, AdINfo adINfo) {
        Map map = new HashMap();
        map.put("event", AD_FULL);
        map.put("page", page);
        map.put("uuid", uuid);
        map.put("ad_time", System.currentTimeMillis() + "");
        if (adINfo != null) {
            map.put("info", JsonUtils.toJson(adINfo));
        }
        doReq(page, map);
    }

    private static void doReq(final String page, Map<String, Object> map) {
        // Uses the context held by AppContext, so callers pass none.
        netManager.doAdPost(AppContext.getContext(), "event/ad", map, new Callback() {
            // Nothing is reported for I/O failures.
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read before the success check, so it is consumed and closed for
                // every response and its text is kept for the error report.
                final String responseBody = response.body().string();
                // Any 2xx status ends here without a report.
                if (response.isSuccessful()) return;
                // The report is posted through MainHandler rather than sent from the OkHttp
                // callback thread, and its own exceptions are caught and printed.
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final Map<String, Object> errorParams = new HashMap<>();
                            errorParams.put("response", responseBody);
                            AnalyticsEvents.onEvent("tj_ad_server_error", errorParams);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }


}
