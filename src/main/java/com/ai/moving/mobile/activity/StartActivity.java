/*
 * Gate before the launcher. It shows the privacy dialog and moves on to LauncherActivity when the
 * user agrees, or at once when showPrivacy returns false, then finishes itself.
 */
package com.ai.moving.mobile.activity;

import android.content.Intent;

import com.ai.moving.mobile.R;
import com.ai.moving.mobile.base.BaseActivity;
import com.ai.moving.mobile.view.PrivacyDialog;

public class StartActivity extends BaseActivity {
    @Override
    protected void init() {
        if (!PrivacyDialog.showPrivacy(StartActivity.this, new PrivacyDialog.OnClickBottomListener() {
            @Override
            public void onYesClick() {
                startActivity(new Intent(mActivity, LauncherActivity.class));
                finish();
            }

            @Override
            public void onNoClick() {
                // Declining closes this screen without starting LauncherActivity.
                finish();
            }
        })) {
            startActivity(new Intent(this, LauncherActivity.class));
            finish();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_start_ui;
    }
}
