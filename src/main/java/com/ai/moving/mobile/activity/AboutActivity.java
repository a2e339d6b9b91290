/*
 * Shows the about screen: a titled top bar whose back button closes it, a fixed version label, and
 * an ID label that opens IDSearchActivity with the provider string resource as the query.
 */
package com.ai.moving.mobile.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.ai.moving.mobile.App;
import com.ai.moving.mobile.R;
import com.ai.moving.mobile.base.BaseActivity;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AboutActivity extends BaseActivity {

    @BindView(omnipotent.compression.king.R.id.topBar)
    QMUITopBarLayout topBar;

    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.id)
    TextView id;

    @Override
    protected void init() {
        topBar.setTitle("关于我们")
                .setTextSize(QMUIDisplayHelper.dp2px(mActivity, 20));
        topBar.addLeftBackImageButton().setOnClickListener((v) -> finish());

        version.setText("V1.3.0");

        // Tapping the label passes that string resource, not the label's own text, to searchId,
        // which starts a separate screen.
        id.setOnClickListener((v) -> {
            IDSearchActivity.searchId(mActivity, App.getContext().getString(R.string.provider));
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_about;
    }
}
