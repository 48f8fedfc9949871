/*
 * Loads a JSON configuration text from MMKV, falling back to a bundled asset file, and parses it
 * with Gson into static settings held by AppConfig, AdKeys, AdSlotIds, AdSdkConfig and AdManager.
 * parseConfig is the central path: it builds the placement map, copies the config fields, may
 * start an app download, refreshes the daily timer list and then stores the raw response through
 * saveLastConfig. The daily state is AppConfig.remainingTimerCount, mirrored to MMKV under
 * listKey, with the time of the last reset under lastRefreshKey. applyFlavors handles a separate
 * flavor JSON that fills FlavorSettings and is stored through saveFlavors.
 */
package com.valmelor.android.wifimaster.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.valmelor.android.ad_api.AdManager;
import com.valmelor.android.ad_api.AdSdkConfig;
import com.valmelor.android.adkeys.AdKeys;
import com.valmelor.android.AppInstallNotifier;
import com.valmelor.android.base_api_keep.BaseApplication;
import com.valmelor.android.base_api_keep.StringDecryptor;
import com.valmelor.android.base_api_net.base_api_bean.AdHomeTimeBean;
import com.valmelor.android.base_api_net.base_api_bean.ConfigBean;
import com.valmelor.android.base_api_net.base_api_bean.FlavorsBean;
import com.valmelor.android.base_api_net.base_api_bean.PlacementBean;
import com.valmelor.android.common.AppContext;
import com.valmelor.android.common.CommonPrefs;
import com.valmelor.android.common.LogUtil;
import com.valmelor.android.common.ads.AdSlotIds;
import com.valmelor.android.common.config.AppConfig;
import com.valmelor.android.common.config.flavor.FlavorSettings;
import com.valmelor.android.wifimaster.live.TimeReceiver;
import com.service.android.ApplicationApplication;
import com.tencent.mmkv.MMKV;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 配置管理类
 * 提供配置加载、解析、保存和应用等功能
 */
public class ConfigManager {
    // 存储最后一次重置列表时间的键
    public static String lastRefreshKey = StringDecryptor.decode(new byte[]{}, new byte[]{});

    // 存储列表的键
    public static String listKey = StringDecryptor.decode(new byte[]{}, new byte[]{});

    /**
     * 加载配置
     * @param context 上下文
     * @return 配置内容
     */
    public static String loadConfig(Context context) {
        // 配置文件名
        String name = StringDecryptor.decode(new byte[]{}, new byte[]{});
        
        // 从MMKV中获取缓存配置
        String config = MMKV.defaultMMKV().decodeString(StringDecryptor.decode(new byte[]{}, new byte[]{}));
        
        // 如果缓存为空，则从assets中读取默认配置
        if (TextUtils.isEmpty(config)) {
            // TextUtils.isEmpty treats a missing (null) cached value as empty, and readAssetText
            // returns "" on failure, so this method never returns null.
            config = readAssetText(context, name);
        }
        return config;
    }

    /**
     * 保存渠道配置
     * @param config 配置内容
     */
    public static void saveFlavors(String config) {
        MMKV.defaultMMKV().encode(StringDecryptor.decode(new byte[]{}, new byte[]{}), config);
    }

    /**
     * 检查并更新每日列表
     * @param review 为false时从缓存恢复列表
     * @return 是否重置或恢复了列表
     */
    public static boolean refreshDailyList(boolean review) {
        // MMKV returns 0 for a missing long, and time 0 falls on a different day from now, so the
        // first call on a fresh install always takes the reset branch.
        long lastClearTime = MMKV.defaultMMKV().decodeLong(lastRefreshKey);
        
        long curTime = System.currentTimeMillis();
        // Days are compared in the device's default time zone via Calendar, so the list resets at
        // local midnight rather than every 24 hours.
        if (!isSameDay(lastClearTime, curTime)) {
            // 重置列表
            AppConfig.remainingTimerCount = AppConfig.timerCount;
            // The reset time is stored before the list is saved, so later calls on the same day
            // skip this branch and keep the counts as they are used up.
            MMKV.defaultMMKV().encode(lastRefreshKey, curTime);
            // 保存列表
            saveList();
            // After a reset the list is AppConfig.timerCount itself, not a copy, so any change to
            // the remaining counts also changes that list.
            return true;
        }
        
        // With review set to true, nothing is restored from storage and the method returns false.
        if (!review) {
            String content = MMKV.defaultMMKV().decodeString(listKey);
            if (content == null || TextUtils.isEmpty(content)) {
                return false;
            }
            
            // 解析列表内容
            if (content.length() > 2) {
                // The stored text is the List.toString output that saveList writes, for example
                // "[3, 5]", so dropping the first and last characters leaves "3, 5" to split.
                String lastday = content.substring(1, content.length() - 1);
                String[] strings = lastday.split(StringDecryptor.decode(new byte[]{}, new byte[]{}));
                
                List<Integer> lastDayList = new ArrayList<>();
                for (String string : strings) {
                    // Spaces are removed from each piece before parsing, and a piece that is not a
                    // whole number throws a NumberFormatException that is not caught here.
                    lastDayList.add(Integer.parseInt(string.replaceAll(" ", "")));
                }
                
                // The restored list replaces the current one, which keeps the remaining counts
                // across a restart within the same day.
                AppConfig.remainingTimerCount = lastDayList;
                StringDecryptor.decode(new byte[]{}, new byte[]{});
                return true;
            }
            // Text of two characters or fewer, such as "[]", counts as restored but leaves the
            // current list unchanged.
            return true;
        }
        
        return false;
    }

    /**
     * 保存列表
     */
    public static void saveList() {
        if (TextUtils.isEmpty(AppConfig.remainingTimerCount.toString())) {
            return;
        }
        
        String list = AppConfig.remainingTimerCount.toString();
        // The stored text uses the List.toString format, which refreshDailyList parses back when
        // restoring.
        MMKV.defaultMMKV().encode(listKey, list);
    }

    /**
     * 保存最后一次配置
     * @param config 配置内容
     */
    public static void saveLastConfig(String config) {
        MMKV.defaultMMKV().encode(StringDecryptor.decode(new byte[]{}, new byte[]{}), config);
    }

    /**
     * 检查是否无广告
     * @return 是否无广告
     */
    public static boolean isAdFree() {
        // Ads count as off if the application-level flag is set or the stored preference is true,
        // and a missing preference is treated as false.
        return BaseApplication.Companion.isAdDisabled() || 
               CommonPrefs.prefs.getBoolean(
                   StringDecryptor.decode(new byte[]{}, new byte[]{}),
                   false
               );
    }

    /**
     * 应用配置
     * @param response 配置内容
     */
    public static void applyConfig(String response) {
        // Passing -1 means shelvesVersion is not 2, so ka and kp are not written to the MPM store.
        parseConfig(response, -1);
    }

    /**
     * 加载配置文本
     * @param context 上下文
     * @return 配置文本
     */
    public static String loadConfigText(Context context) {
        String name = StringDecryptor.decode(new byte[]{}, new byte[]{});
        
        // Same cache-then-asset lookup as loadConfig.
        String config = MMKV.defaultMMKV().decodeString(StringDecryptor.decode(new byte[]{}, new byte[]{}));
        
        if (TextUtils.isEmpty(config)) {
            config = readAssetText(context, name);
        }
        return config;
    }

    /**
     * 解析配置
     * @param response 配置内容
     * @param shelvesVersion 为2时额外保存ka和kp
     */
    public static synchronized void parseConfig(String response, int shelvesVersion) {
        StringDecryptor.decode(new byte[]{}, new byte[]{});
        
        String libVersion = StringDecryptor.decode(new byte[]{}, new byte[]{}) + shelvesVersion;
        
        // 输出配置日志
        LogUtil.d(
            StringDecryptor.decode(new byte[]{}, new byte[]{}),
            StringDecryptor.decode(new byte[]{}, new byte[]{}) + response
        );
        
        // 解析JSON
        ConfigBean configBean = new Gson().fromJson(response, ConfigBean.class);
        
        String adVersion = StringDecryptor.decode(new byte[]{}, new byte[]{}) + configBean.config.ka;
        
        // 保存ka和kp
        if (shelvesVersion == 2) {
            // These two writes run only when the caller passes shelvesVersion 2.
            ApplicationApplication.getInstance().getMPMInstance().encode(
                StringDecryptor.decode(new byte[]{}, new byte[]{}),
                configBean.config.ka
            );
            
            ApplicationApplication.getInstance().getMPMInstance().encode(
                StringDecryptor.decode(new byte[]{}, new byte[]{}),
                configBean.config.kp
            );
        }
        
        // 处理广告位映射
        Map<String, PlacementBean> adKeyConfig = new HashMap<>();
        // Placements are keyed by scene_key, so a later entry with the same key replaces an
        // earlier one, and an empty map is passed on when adKey is null or empty.
        if (configBean.adKey != null && configBean.adKey.size() > 0) {
            for (PlacementBean placementBean : configBean.adKey) {
                adKeyConfig.put(placementBean.scene_key, placementBean);
            }
        }
        AdManager.getInstance().setPlacements(adKeyConfig);
        
        // 保存各种配置
        AppConfig.waterfall = configBean.config.waterfall;
        AppConfig.download = configBean.config.download;
        AppConfig.ka = configBean.config.ka;
        AppConfig.news = configBean.config.news;
        AppConfig.dialog = configBean.config.dialog;
        AppConfig.video = configBean.config.video;
        AppConfig.miAndroidId = configBean.config.mi_android_id;
        AppConfig.huaweiAd = configBean.config.huawei_ad;
        AppConfig.keepaliveIcon = configBean.config.keepalive_icon;
        AppConfig.reader = configBean.config.reader;
        // The flag is set only after all the config fields above have been copied.
        AppConfig.configLoaded = true;
        
        // 处理App下载信息
        if (configBean.config.appLoadInfo != null) {
            AppConfig.hasAppLoadInfo = true;
            // The download is started with the application context from AppContext, and only when
            // appLoadInfo is present.
            AppInstallNotifier.startDownload(
                AppContext.getContext(), 
                configBean.config.appLoadInfo
            );
        }
        
        // 设置广告锁配置
        if (!TextUtils.isEmpty(configBean.config.ad_lock)) {
            // An empty ad_lock leaves the value already in AdKeys unchanged. The same rule applies
            // to the SDK ids below.
            AdKeys.adLock = configBean.config.ad_lock;
        }
        
        // 设置整点切换时间
        TimeReceiver.Companion.getInstance().setHourTurnTime(configBean.config.hour_turn_time);
        
        // 设置首页广告配置
        AdHomeTimeBean adHomeTimeBean = configBean.config.ad_home;
        // If ad_home is absent, the earlier home-ad settings are kept.
        if (adHomeTimeBean != null) {
            AppConfig.homeAdEnable = adHomeTimeBean.isEnable();
            AppConfig.homeAdInterval = adHomeTimeBean.getInterval_time();
        }
        
        // 设置标签切换配置
        if (configBean.config.tabSwitch != null) {
            // If tabSwitch is absent, the earlier interval and enable values are kept.
            AppConfig.tabSwitchInterval = configBean.config.tabSwitch.interval_time;
            AppConfig.tabSwitchEnable = configBean.config.tabSwitch.enable;
        }
        
        // 设置SDK参数
        if (configBean.adSdkInit != null) {
            // TOPON SDK参数
            AdSdkConfig.setTopOnKeys(
                configBean.adSdkInit.topon_appkey,
                configBean.adSdkInit.topon_appid
            );
            
            // 穿山甲SDK参数
            if (!TextUtils.isEmpty(configBean.adSdkInit.csj_appid)) {
                // Each id is copied only when the config supplies a non-empty value.
                AdKeys.csjAppId = configBean.adSdkInit.csj_appid;
            }
            
            if (!TextUtils.isEmpty(configBean.adSdkInit.csj_first_splash)) {
                AdSlotIds.csjFirstSplash = configBean.adSdkInit.csj_first_splash;
            }
            
            // 快手SDK参数
            if (!TextUtils.isEmpty(configBean.adSdkInit.ks_appid)) {
                AdKeys.ksAppId = configBean.adSdkInit.ks_appid;
            }
            
            // Only a positive content id replaces the current one, so 0 or a negative value keeps
            // the earlier id.
            if (configBean.adSdkInit.ks_contentid > 0) {
                AdKeys.ksContentId = configBean.adSdkInit.ks_contentid;
            }
        }
        
        // 设置定时相关配置
        AppConfig.timerMinute = configBean.config.timerMinute;
        // timerCount is set before refreshDailyList runs, so a reset on a new day copies the
        // freshly parsed count rather than the previous one.
        AppConfig.timerCount = configBean.config.timerCount;
        
        // 刷新列表
        refreshDailyList(false);
        
        // 应用弹窗和资讯配置
        new AppConfig.Updater()
            .setDialog(AppConfig.dialog)
            .setNews(AppConfig.news)
            .apply();
        
        // 保存配置
        saveLastConfig(response);
        
        StringDecryptor.decode(new byte[]{}, new byte[]{});
        
        StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 应用渠道配置
     * @param content 配置内容
     */
    public static void applyFlavors(String content) {
        // Gson returns null for empty content, and in that case nothing is applied or saved.
        FlavorsBean flavorsBean = new Gson().fromJson(content, FlavorsBean.class);
        if (flavorsBean != null) {
            FlavorSettings.setAppName(flavorsBean.getAPP_NAME());
            FlavorSettings.setToponAppId(flavorsBean.getTOPON_APPID());
            FlavorSettings.setToponAppKey(flavorsBean.getTOPON_APPKEY());
            FlavorSettings.setAppId(flavorsBean.getAPPID());
            FlavorSettings.setKsadId(flavorsBean.getKSAD_ID());
            FlavorSettings.setKsContentId(flavorsBean.getKS_CONTENT_ID());
            FlavorSettings.setDebugAppId(flavorsBean.getDEBUG_APPID());
            FlavorSettings.setReleaseAppId(flavorsBean.getRELEASE_APPID());
            FlavorSettings.setDebugSsk(flavorsBean.getDEBUG_SSK());
            FlavorSettings.setReleaseSsk(flavorsBean.getRELEASE_SSK());
            FlavorSettings.setAgreementUser(flavorsBean.getAGREEMENTUSER());
            FlavorSettings.setAgreementPrivacy(flavorsBean.getAGREEMENTPRIVACY());
            FlavorSettings.setFirstSplash(flavorsBean.getFISRT_SPLASH());
            
            // The content is stored only after every setter has run, so later startups can load
            // the same flavor settings.
            saveFlavors(content);
        }
    }

    /**
     * 判断两个时间戳是否同一天
     * @param time1 时间戳1
     * @param time2 时间戳2
     * @return 是否同一天
     */
    public static boolean isSameDay(long time1, long time2) {
        // Both calendars use the default time zone and locale, so the result depends on the
        // device's current zone.
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(time1);

        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(time2);

        // All three fields must match; for example, the same day of the month in different months
        // gives false.
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH) &&
                calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 读取asset文本
     * @param context 上下文
     * @param name 文件名
     * @return 文件内容
     */
    private static String readAssetText(Context context, String name) {
        // The lines are joined without line separators, which keeps JSON valid but merges lines in
        // other text.
        String result = "";
        try {
            InputStreamReader inputReader = new InputStreamReader(
                context.getResources().getAssets().open(name)
            );
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";

            while ((line = bufReader.readLine()) != null) {
                result += line;
            }
            inputReader.close();
            bufReader.close();
        } catch (Exception e) {
            e.printStackTrace();
            // On any error, including a missing asset, partial text is discarded and an empty
            // string is returned.
            result = "";
        }
        return result;
    }
}
