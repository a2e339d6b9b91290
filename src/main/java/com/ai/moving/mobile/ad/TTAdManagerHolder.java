/*
 * Sets up the ad SDK. init builds the config from AdConfig and the stored personalised-ads switch,
 * then starts the SDK with the caller's callback. isInitAndReady is the check AdActivity makes
 * before any load. The personalised-ads choice is kept as one boolean in its own SharedPreferences
 * file and defaults to on.
 */
package com.ai.moving.mobile.ad;

import android.content.Context;

import com.ai.moving.mobile.App;
import com.ai.moving.mobile.R;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class TTAdManagerHolder {

    /**
     * Serves as both the preferences file name and the key inside it.
     */
    private static final String NOTICE = "personal_ads";

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(TTAdSdk.Callback callback) {
        Context context = App.getContext();
        // The switch is sent as a JSON array whose value is "1" when on and "0" when off. It is
        // read here at init, so a change made through updateNotice reaches the SDK on a later
        // init.
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId(AdConfig.getAdAppId())
                .appName(context.getString(R.string.app_name))
                .data("[{\"name\":\"personal_ads_type\",\"value\":\"" + (getNoticeState() ? 1 : 0) + "\"}]")
                .build());
        TTAdSdk.start(callback);
    }

    public static boolean isInitAndReady() {
        return TTAdSdk.isInitSuccess();
    }

    /**
     * 个性化广告开关
     */
    public static boolean getNoticeState() {
        return App.getContext().getSharedPreferences(NOTICE, Context.MODE_PRIVATE).getBoolean(NOTICE, true);
    }

    public static void updateNotice(boolean open) {
        App.getContext().getSharedPreferences(NOTICE, Context.MODE_PRIVATE).edit().putBoolean(NOTICE, open).apply();
    }
}
