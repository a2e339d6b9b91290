// Stand-in for Pangle's TTNativeExpressAd: a banner or feed ad (the service never delivers one).
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTNativeExpressAd {
    View getExpressAdView();

    void render();
}
