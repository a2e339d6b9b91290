/*
 * Fragment with a feed ad and two buttons. Either button plays a video ad, and once the ad closes
 * the fragment opens the matching flow. clickFun holds the choice between the click and
 * fragmentAdClose. Before navigating, it checks shared state in ThisUtils: a pending send
 * (sendModels and sendAddress both non-empty) or receiveStatus equal to 1 blocks or redirects the
 * choice.
 */
package com.ai.moving.mobile.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ai.moving.mobile.R;
import com.ai.moving.mobile.activity.NewActivity;
import com.ai.moving.mobile.activity.OldActivity;
import com.ai.moving.mobile.activity.TransmissionActivity;
import com.ai.moving.mobile.ad.AdFragment;
import com.ai.moving.mobile.util.ThisUtils;

public class CloneFragment extends AdFragment {

    @BindView(R.id.fl_feed)
    FrameLayout flFeed;

    /**
     * Stays -1 until a button is clicked. qib_new sets it to 1 and qib_old sets it to 2.
     */
    private int clickFun = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_clone;
    }

    @Override
    protected void init() {
        showFeedAd(flFeed);
    }

    @OnClick({R.id.qib_new, R.id.qib_old})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.qib_new:
                clickFun = 1;
                break;
            case R.id.qib_old:
                clickFun = 2;
                break;
        }
        showVideoAd();
    }

    @Override
    protected void fragmentAdClose() {
        // If the ad closes while clickFun is still -1, no case matches and nothing happens.
        switch (clickFun) {
            case 1:
                if (!ThisUtils.sendModels.isEmpty() && !ThisUtils.sendAddress.isEmpty()) {
                    Toast.makeText(mActivity, "正在发送中，请稍后...", Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(mActivity, NewActivity.class));
                }
                break;
            case 2:
                // While a send is pending, the second choice opens the transfer screen instead of
                // OldActivity.
                if (!ThisUtils.sendModels.isEmpty() && !ThisUtils.sendAddress.isEmpty()) {
                    startActivity(new Intent(mActivity, TransmissionActivity.class));
                } else {
                    if (ThisUtils.receiveStatus == 1) {
                        Toast.makeText(mActivity, "正在接收中，请稍后...", Toast.LENGTH_SHORT).show();
                    } else {
                        startActivity(new Intent(mActivity, OldActivity.class));
                    }
                }
                break;
        }
    }
}
