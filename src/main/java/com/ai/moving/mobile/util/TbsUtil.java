/*
 * Starts the QbSdk X5 environment with the application context and only logs whether the X5 core
 * loaded; the core-init callback does nothing.
 */
package com.ai.moving.mobile.util;

import android.content.Context;
import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

public class TbsUtil {

    public static void initTbs(Context context) {
        QbSdk.initX5Environment(context.getApplicationContext(), new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean isX5) {
                Log.i("TbsUtil", "X5内核加载: " + isX5);
            }
        });
    }
}
