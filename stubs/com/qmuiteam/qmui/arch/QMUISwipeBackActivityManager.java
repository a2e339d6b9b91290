// Stand-in for QMUI's QMUISwipeBackActivityManager: swipe-back gestures are not used here, so init only accepts the app.
package com.qmuiteam.qmui.arch;

import android.app.Application;

public final class QMUISwipeBackActivityManager {
    public static void init(Application application) {
    }
}
