/*
 * Settings fragment with a feed ad and five buttons: feedback, a personalized-ad toggle, privacy
 * policy, user agreement and about. The toggle's image mirrors TTAdManagerHolder.getNoticeState.
 * init sets it once, and each click flips it together with the stored state and shows a toast.
 */
package com.ai.moving.mobile.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ai.moving.mobile.R;
import com.ai.moving.mobile.activity.AboutActivity;
import com.ai.moving.mobile.activity.FeedbackActivity;
import com.ai.moving.mobile.activity.PrivacyActivity;
import com.ai.moving.mobile.ad.AdFragment;
import com.ai.moving.mobile.ad.TTAdManagerHolder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SetFragment extends AdFragment {

    @BindView(omnipotent.compression.king.R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.qib_personalized_ad)
    ImageView qibPersonalizedAd;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set;
    }

    @Override
    protected void init() {
        // Sets the image to match the saved state before the user can click it.
        if (TTAdManagerHolder.getNoticeState()) {
            qibPersonalizedAd.setImageResource(R.mipmap.set_personalized_open);
        } else {
            qibPersonalizedAd.setImageResource(R.mipmap.set_personalized_closed);
        }
        showFeedAd(flFeed);
    }

    @OnClick({R.id.qib_advice, R.id.qib_personalized_ad, R.id.qib_private, R.id.qib_user, R.id.qib_about})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.qib_advice:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.qib_personalized_ad:
                // Reads the current state and then writes its opposite, so the image, the stored
                // value and the toast text match each other.
                if (TTAdManagerHolder.getNoticeState()) {
                    qibPersonalizedAd.setImageResource(R.mipmap.set_personalized_closed);
                    TTAdManagerHolder.updateNotice(false);
                    Toast.makeText(getActivity(), "个性化广告已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qibPersonalizedAd.setImageResource(R.mipmap.set_personalized_open);
                    TTAdManagerHolder.updateNotice(true);
                    Toast.makeText(getActivity(), "个性化广告已开启", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.qib_private:
                // Both agreement buttons open the same screen and differ only in the constant they
                // pass.
                PrivacyActivity.showRule(getContext(), PrivacyActivity.ShowPolicy);
                break;
            case R.id.qib_user:
                PrivacyActivity.showRule(getContext(), PrivacyActivity.ShowUserAgreement);
                break;
            case R.id.qib_about:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
        }
    }
}
