// Stand-in for QMUI's QMUIViewHelper: slides a view in (VISIBLE) or out (GONE) with a translate animation.
package com.qmuiteam.qmui.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public final class QMUIViewHelper {
    public static void slideIn(View view, int duration, Animation.AnimationListener listener, boolean setAnimTagId, QMUIDirection direction) {
        slide(view, duration, listener, direction, -1, 0);
        view.setVisibility(View.VISIBLE);
    }

    public static void slideOut(View view, int duration, Animation.AnimationListener listener, boolean setAnimTagId, QMUIDirection direction) {
        slide(view, duration, listener, direction, 0, 1);
        // This stub sets GONE at once, while QMUI sets it when the slide ends.
        view.setVisibility(View.GONE);
    }

    private static void slide(View view, int duration, Animation.AnimationListener listener, QMUIDirection d, float from, float to) {
        float y = d == QMUIDirection.TOP_TO_BOTTOM ? 1 : -1;
        int self = Animation.RELATIVE_TO_SELF;
        Animation animation = new TranslateAnimation(self, 0, self, 0, self, y * from, self, y * to);
        animation.setDuration(duration);
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }
}
