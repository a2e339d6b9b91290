/*
 * Fragment with a feed ad, a toggle image and a go image. Tapping qib swaps the images on qib1,
 * qib2 and qib3 and flips type between 1 and 2. Tapping qib3 copies type into clickFun and plays a
 * video ad. When the ad closes, fragmentAdClose opens a screen chosen by clickFun, after checking
 * the same shared send and receive state in ThisUtils.
 */
package com.ai.moving.mobile.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.ai.moving.mobile.R;
import com.ai.moving.mobile.activity.NewActivity;
import com.ai.moving.mobile.activity.OldActivity;
import com.ai.moving.mobile.activity.TransmissionActivity;
import com.ai.moving.mobile.ad.AdFragment;
import com.ai.moving.mobile.util.ThisUtils;

public class Tab1Fragment extends AdFragment {

    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.qib1)
    ImageView qib1;
    @BindView(R.id.qib)
    ImageView qib;
    @BindView(R.id.qib2)
    ImageView qib2;
    @BindView(R.id.qib3)
    ImageView qib3;

    /**
     * Stays -1 until qib3 is tapped, so an ad that closes earlier opens nothing.
     */
    private int clickFun = -1;

    /**
     * isOld and type change together: false pairs with 1 and true pairs with 2. They start at
     * false and 1.
     */
    private boolean isOld = false;
    private int type = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab1;
    }

    @Override
    protected void init() {
        showFeedAd(flFeed);
        qib.setOnClickListener(view -> {
            if (isOld) {
                qib1.setImageResource(R.mipmap.zd1_3);
                qib2.setImageResource(R.mipmap.zd1_7);
                qib3.setImageResource(R.mipmap.zd1_8);
                type = 1;
            } else {
                qib1.setImageResource(R.mipmap.zd1_4);
                qib2.setImageResource(R.mipmap.zd1_6);
                qib3.setImageResource(R.mipmap.zd1_9);
                type = 2;
            }
            isOld = !isOld;
        });
        qib3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickFun = type;
                showVideoAd();
            }
        });
    }

    @Override
    protected void fragmentAdClose() {
        switch (clickFun) {
            // Type 1 leads to OldActivity or the transfer screen, and type 2 leads to NewActivity.
            // This is the reverse of what 1 and 2 mean in CloneFragment.
            case 1:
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
            case 2:
                if (!ThisUtils.sendModels.isEmpty() && !ThisUtils.sendAddress.isEmpty()) {
                    Toast.makeText(mActivity, "正在发送中，请稍后...", Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(mActivity, NewActivity.class));
                }
                break;
        }
    }
}
