// Stand-in for QMUI's QMUITab: one tab's text, icons, typefaces and text sizes.
package com.qmuiteam.qmui.widget.tab;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public class QMUITab {
    final CharSequence text;
    final Drawable normalDrawable;
    final Drawable selectedDrawable;
    final Typeface normalTypeface;
    final Typeface selectedTypeface;
    final int normalTextSize;
    final int selectedTextSize;

    QMUITab(QMUITabBuilder b) {
        text = b.text;
        normalDrawable = b.normalDrawable;
        selectedDrawable = b.selectedDrawable;
        normalTypeface = b.normalTypeface;
        selectedTypeface = b.selectedTypeface;
        normalTextSize = b.normalTextSize;
        selectedTextSize = b.selectedTextSize;
    }
}
