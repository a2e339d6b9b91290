/*
 * Shows a privacy dialog that the back key cannot close, and records agreement in a private
 * preferences file named privacy. showPrivacy shows the dialog only while that flag is unset.
 * Agreeing saves the flag, closes the dialog, then calls onYesClick. Disagreeing closes it and
 * calls onNoClick without saving, so the next showPrivacy call shows it again. The two links open
 * PrivacyActivity on the policy or on the user agreement.
 */
package com.ai.moving.mobile.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.ai.moving.mobile.R;
import com.ai.moving.mobile.activity.PrivacyActivity;

/**
 * 首次启动的隐私政策弹窗
 */
public class PrivacyDialog extends Dialog {

    private static final String KEY = "privacy_agreed";
    private final OnClickBottomListener listener;

    public PrivacyDialog(Activity activity, OnClickBottomListener listener) {
        super(activity);
        this.listener = listener;
        setContentView(R.layout.dialog_privacy);
        setCancelable(false);
        findViewById(R.id.tv_policy).setOnClickListener(v -> PrivacyActivity.showRule(activity, PrivacyActivity.ShowPolicy));
        findViewById(R.id.tv_agreement).setOnClickListener(v -> PrivacyActivity.showRule(activity, PrivacyActivity.ShowUserAgreement));
        findViewById(R.id.btn_agree).setOnClickListener(v -> {
            // apply saves in the background but updates the in-memory value at once, so a
            // showPrivacy call made from onYesClick already returns false.
            prefs(activity).edit().putBoolean(KEY, true).apply();
            dismiss();
            listener.onYesClick();
        });
        findViewById(R.id.btn_disagree).setOnClickListener(v -> {
            dismiss();
            listener.onNoClick();
        });
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("privacy", Context.MODE_PRIVATE);
    }

    /**
     * 已同意过返回false，否则弹窗并返回true
     */
    public static boolean showPrivacy(Activity activity, OnClickBottomListener listener) {
        if (prefs(activity).getBoolean(KEY, false)) {
            return false;
        }
        new PrivacyDialog(activity, listener).show();
        return true;
    }

    public interface OnClickBottomListener {
        void onYesClick();

        void onNoClick();
    }
}
