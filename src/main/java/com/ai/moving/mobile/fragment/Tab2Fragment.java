/*
 * Tab screen with a feed ad, a link to the full file list and a drawing entry. init loads the feed
 * ad into fl_feed and registers a media picker result handler. It then wires the two rows: one
 * starts AllFileActivity, and the other launches the picker for a single picture. The picker
 * handler opens DrawImageActivity with the chosen image's path.
 */
package com.ai.moving.mobile.fragment;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;

import butterknife.BindView;

import com.ai.moving.mobile.R;
import com.ai.moving.mobile.activity.AllFileActivity;
import com.ai.moving.mobile.activity.DrawImageActivity;
import com.ai.moving.mobile.ad.AdFragment;
import com.melrivel.pickmedialib.PickerMediaContract;
import com.melrivel.pickmedialib.PickerMediaParameter;

public class Tab2Fragment extends AdFragment {

    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.ll_all_file)
    LinearLayout llAllFile;
    @BindView(R.id.ll_draw)
    LinearLayout llDraw;

    private ActivityResultLauncher<PickerMediaParameter> pickerMedia;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void init() {
        showFeedAd(flFeed);
        pickerMedia = registerForActivityResult(new PickerMediaContract(), result -> {
            // Nothing happens if the picker was cancelled or returned no items; if it returned
            // several, only the first is used.
            if (result.isPicker() && !result.getResultData().isEmpty()) {
                DrawImageActivity.Companion.show(mActivity, result.getResultData().get(0).getPath());
            }
        });
        llAllFile.setOnClickListener(view -> startActivity(new Intent(mActivity, AllFileActivity.class)));
        llDraw.setOnClickListener(view -> pickerMedia.launch(new PickerMediaParameter().picture().max(1).requestCode(1)));
    }
}
