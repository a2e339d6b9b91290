// Stand-in for UMeng's MobclickAgent: page statistics that record nothing remote.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public final class MobclickAgent {
    public enum PageMode { AUTO }

    private static PageMode mode = PageMode.AUTO;

    public static void setPageCollectionMode(PageMode m) {
        mode = m;
    }

    /**
     * Only logs here; UMeng also records the session for its statistics.
     */
    public static void onResume(Context context) {
        Log.d("MobclickAgent", "resume " + context.getClass().getSimpleName() + " " + mode);
    }

    public static void onPause(Context context) {
        Log.d("MobclickAgent", "pause " + context.getClass().getSimpleName());
    }
}
