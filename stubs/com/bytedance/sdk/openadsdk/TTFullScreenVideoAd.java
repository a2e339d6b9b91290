// Stand-in for Pangle's TTFullScreenVideoAd: a video ad (the service never delivers one).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public interface TTFullScreenVideoAd {
    void showFullScreenVideoAd(Activity activity);

    void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener);

    interface FullScreenVideoAdInteractionListener {
        default void onAdShow() {
        }

        default void onAdVideoBarClick() {
        }

        void onAdClose();

        default void onVideoComplete() {
        }

        default void onSkippedVideo() {
        }
    }
}
