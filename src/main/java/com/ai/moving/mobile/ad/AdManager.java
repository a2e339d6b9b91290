/*
 * Singleton that loads a full-screen video ad through the TTAdNative SDK and shows it on the
 * activity last passed to setActivity. The activity sits in a WeakReference, so the manager does
 * not keep it alive. Callers chain getInstance().setActivity(a).loadFullVideoAd(isVideo).
 */
package com.ai.moving.mobile.ad;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import java.lang.ref.WeakReference;

public class AdManager {
    private static final AdManager INSTANCE = new AdManager();
    private WeakReference<Activity> activity = new WeakReference<>(null);

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public AdManager setActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
        return this;
    }

    /**
     * 插屏(全屏视频)广告
     */
    public void loadFullVideoAd(boolean isVideo) {
        // isVideo chooses between the video slot id and the dialog slot id from AdConfig.
        String codeId = isVideo ? AdConfig.getVideoCodeId() : AdConfig.getDialogCodeId();
        Activity host = activity.get();
        // The call ends silently if any of these holds: there is no live host, ads are disabled,
        // the slot id is empty, or the SDK is not yet ready.
        if (host == null || AdConfig.adDisable || TextUtils.isEmpty(codeId) || !TTAdManagerHolder.isInitAndReady()) {
            return;
        }
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setAdLoadType(TTAdLoadType.LOAD).build();
        TTAdManagerHolder.get().createAdNative(host).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // The show time is stored in AdActivity.lastShowDialog before the ad is shown. The
                // ad appears on the host captured when the load began, even if setActivity is
                // called again meanwhile. The error and cache callbacks do nothing.
                AdActivity.lastShowDialog = System.currentTimeMillis();
                ad.showFullScreenVideoAd(host);
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }
        });
    }
}
