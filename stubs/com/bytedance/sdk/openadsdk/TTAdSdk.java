// Stand-in for Pangle's TTAdSdk: an ad service that initialises with its config but never has an ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class TTAdSdk {
    private static final int NO_AD = 20001;
    private static TTAdConfig config;
    private static boolean ready;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static void start(Callback callback) {
        ready = config != null && !TextUtils.isEmpty(config.appId);
        post(ready ? callback::success : () -> callback.fail(4000, "app id missing"));
    }

    public static boolean isInitSuccess() {
        return ready;
    }

    public static TTAdManager getAdManager() {
        return context -> new NoAd();
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * Every load fails with code NO_AD, posted to the main thread, while the real SDK requests an
     * ad from its servers.
     */
    private static final class NoAd implements TTAdNative {
        @Override
        public void loadSplashAd(AdSlot slot, CSJSplashAdListener l, int timeout) {
            post(() -> l.onSplashLoadFail(new CSJAdError(NO_AD, "no ad")));
        }

        @Override
        public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener l) {
            post(() -> l.onError(NO_AD, "no ad"));
        }

        @Override
        public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener l) {
            post(() -> l.onError(NO_AD, "no ad"));
        }

        @Override
        public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener l) {
            post(() -> l.onError(NO_AD, "no ad"));
        }
    }
}
