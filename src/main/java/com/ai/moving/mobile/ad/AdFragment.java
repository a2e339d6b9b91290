/*
 * Fragment base that reuses AdActivity's static loaders with its host activity. Feed ads go into a
 * given container through the native express path, and a video close or skip calls
 * fragmentAdClose.
 */
package com.ai.moving.mobile.ad;

import android.widget.FrameLayout;

import com.ai.moving.mobile.base.BaseFragment;

public abstract class AdFragment extends BaseFragment {

    public void showFeedAd(FrameLayout container) {
        AdActivity.loadExpressAd(mActivity, container, AdConfig.getFeedCodeId(), false);
    }

    public void showVideoAd() {
        AdActivity.playVideoAd(mActivity, this::fragmentAdClose);
    }

    /**
     * 广告关闭(或无广告)后的回调
     */
    protected void fragmentAdClose() {
    }
}
