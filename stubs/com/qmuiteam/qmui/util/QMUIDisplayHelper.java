// Stand-in for QMUI's QMUIDisplayHelper: dp and sp to pixels.
package com.qmuiteam.qmui.util;

import android.content.Context;
import android.util.TypedValue;

public final class QMUIDisplayHelper {
    public static int dp2px(Context context, int dp) {
        return px(context, TypedValue.COMPLEX_UNIT_DIP, dp);
    }

    public static int sp2px(Context context, int sp) {
        return px(context, TypedValue.COMPLEX_UNIT_SP, sp);
    }

    private static int px(Context context, int unit, int value) {
        return (int) (TypedValue.applyDimension(unit, value, context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
