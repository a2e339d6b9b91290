/*
 * Base activity that shows full-screen video ads and express banner or feed ads, and runs a close
 * callback once a video ends, fails or is skipped. playVideoAd and loadExpressAd are static so
 * that AdFragment can reuse them with its host activity. Both return early when ads are disabled,
 * the code id is empty or the SDK is not ready. Static state throttles videos: lastWatchVideo
 * records when the last video closed, and AdDelay is the minimum gap in milliseconds before the
 * next one.
 */
package com.ai.moving.mobile.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.ai.moving.mobile.base.BaseActivity;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public abstract class AdActivity extends BaseActivity {
    /**
     * Epoch millis of the last video close; it starts at 0, so the first video passes the AdDelay
     * check.
     */
    public static long lastWatchVideo = 0;
    public static long lastShowDialog = 0;
    public static boolean onlyOneVideo = true;
    /**
     * Minimum gap in milliseconds after a video closes. For example, with 30000, a call 10 seconds
     * after a close runs onClose at once and loads nothing.
     */
    public static int AdDelay = 0;

    public void showVideoAd() {
        playVideoAd(this, this::adCloseCallBack);
    }

    /**
     * 广告关闭(或无广告)后的回调
     */
    protected void adCloseCallBack() {
    }

    public void showSecondPage_OneBanner(FrameLayout bannerView) {
        loadExpressAd(this, bannerView, AdConfig.getBannerCodeId(), true);
    }

    public void showSecondPageAd_TwoBanner(FrameLayout bannerView, FrameLayout bannerView2) {
        // Issues two independent banner loads, one per container, and each load fills or clears
        // only its own view.
        showSecondPage_OneBanner(bannerView);
        showSecondPage_OneBanner(bannerView2);
    }

    static void playVideoAd(Activity activity, Runnable onClose) {
        // Every skip path still runs onClose, so callers continue their flow whether or not an ad
        // plays.
        if (AdConfig.adDisable || TextUtils.isEmpty(AdConfig.getVideoCodeId()) || !TTAdManagerHolder.isInitAndReady()
                || System.currentTimeMillis() - lastWatchVideo < AdDelay) {
            onClose.run();
            return;
        }
        AdSlot adSlot = new AdSlot.Builder().setCodeId(AdConfig.getVideoCodeId()).setAdLoadType(TTAdLoadType.LOAD).build();
        TTAdManagerHolder.get().createAdNative(activity).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load failure is handled like a closed ad, so the caller is not left waiting.
                onClose.run();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // The listener's callback stamps lastWatchVideo before running onClose, so AdDelay
                // is counted from this moment rather than from when the ad was shown.
                ad.setFullScreenVideoAdInteractionListener(() -> {
                    lastWatchVideo = System.currentTimeMillis();
                    onClose.run();
                });
                ad.showFullScreenVideoAd(activity);
            }

            // The cache callbacks stay empty because the ad is shown directly in
            // onFullScreenVideoAdLoad.
            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }
        });
    }

    static void loadExpressAd(Activity activity, FrameLayout container, String codeId, boolean banner) {
        // A null container or missing configuration shows nothing, and no callback is run.
        if (container == null || AdConfig.adDisable || TextUtils.isEmpty(codeId) || !TTAdManagerHolder.isInitAndReady()) {
            return;
        }
        // Requests an ad as wide as the screen in dp, with a height of 0.
        float width = UIUtils.getScreenWidthDp(activity);
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setExpressViewAcceptedSize(width, 0)
                .setAdLoadType(TTAdLoadType.LOAD).build();
        TTAdNative.NativeExpressAdListener listener = new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // On error the container is emptied, so no earlier ad stays visible.
                container.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result leaves whatever the container already shows.
                if (ads == null || ads.isEmpty()) {
                    return;
                }
                // Only the first returned ad is used. Old views are removed before it is added,
                // and render is called once it is attached.
                container.removeAllViews();
                container.addView(ads.get(0).getExpressAdView());
                ads.get(0).render();
            }
        };
        TTAdNative adNative = TTAdManagerHolder.get().createAdNative(activity);
        // When true the banner load call is used; when false the native express call is used,
        // which is how AdFragment loads feed ads.
        if (banner) {
            adNative.loadBannerExpressAd(adSlot, listener);
        } else {
            adNative.loadNativeExpressAd(adSlot, listener);
        }
    }
}
