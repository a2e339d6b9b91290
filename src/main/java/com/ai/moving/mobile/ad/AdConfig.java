/*
 * Holds ad settings: static runtime flags plus ad ids stored as strings in the private ad_config
 * SharedPreferences file. Each getter looks the file up again and falls back to a default. Each
 * setter writes asynchronously with apply, so a stored value persists across restarts. The empty
 * defaults for code ids make AdActivity skip that ad type until an id is stored.
 */
package com.ai.moving.mobile.ad;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.ai.moving.mobile.App;

public class AdConfig {
    public static final String UmengId = "64f1a2b3c4d5e6f7a8b9c0d1";
    /**
     * When true, AdActivity's loaders return at once; video requests still run their close
     * callback.
     */
    public static boolean adDisable = false;
    public static int vacation = 1;
    public static boolean isShowSplashAd = true;

    /**
     * Fetched through App.getContext() on every call, so the application context must be available
     * before any getter or setter runs.
     */
    private static SharedPreferences sp() {
        return App.getContext().getSharedPreferences("ad_config", Context.MODE_PRIVATE);
    }

    private static String get(String key, String def) {
        return sp().getString(key, def);
    }

    private static void set(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static String getAdAppId() {
        // Returns "1" when no app id has been stored; TTAdManagerHolder.init passes this value to
        // the SDK.
        return get("appId", "1");
    }

    public static void setAdAppId(String value) {
        set("appId", value);
    }

    public static String getSplashCodeId() {
        return get("splash", "");
    }

    public static void setSplashCodeId(String value) {
        set("splash", value);
    }

    public static String getVideoCodeId() {
        return get("video", "");
    }

    public static void setVideoCodeId(String value) {
        set("video", value);
    }

    public static String getDialogCodeId() {
        return get("dialog", "");
    }

    public static void setDialogCodeId(String value) {
        set("dialog", value);
    }

    public static String getBannerCodeId() {
        return get("banner", "");
    }

    public static void setBannerCodeId(String value) {
        set("banner", value);
    }

    public static String getFeedCodeId() {
        return get("feed", "");
    }

    public static void setFeedCodeId(String value) {
        set("feed", value);
    }

    /**
     * Compares Build.MANUFACTURER case-insensitively against the two listed names.
     */
    public static boolean isHuawei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
