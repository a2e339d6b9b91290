// Stand-in for QMUI's QMUITabBuilder: collects a tab's look and builds QMUITabs.
package com.qmuiteam.qmui.widget.tab;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public class QMUITabBuilder {
    CharSequence text;
    Drawable normalDrawable;
    Drawable selectedDrawable;
    Typeface normalTypeface;
    Typeface selectedTypeface;
    int normalTextSize = -1;
    int selectedTextSize = -1;

    public QMUITabBuilder setTypeface(Typeface normal, Typeface selected) {
        normalTypeface = normal;
        selectedTypeface = selected;
        return this;
    }

    /**
     * Ignores the scale, so a selected icon keeps its size, while QMUI scales it by this factor.
     */
    public QMUITabBuilder setSelectedIconScale(float scale) {
        return this;
    }

    public QMUITabBuilder setTextSize(int normal, int selected) {
        normalTextSize = normal;
        selectedTextSize = selected;
        return this;
    }

    public QMUITabBuilder setDynamicChangeIconColor(boolean dynamic) {
        return this;
    }

    public QMUITabBuilder setNormalDrawable(Drawable drawable) {
        normalDrawable = drawable;
        return this;
    }

    public QMUITabBuilder setSelectedDrawable(Drawable drawable) {
        selectedDrawable = drawable;
        return this;
    }

    public QMUITabBuilder setText(CharSequence text) {
        this.text = text;
        return this;
    }

    public QMUITabBuilder skinChangeWithTintColor(boolean tint) {
        return this;
    }

    public QMUITab build(Context context) {
        return new QMUITab(this);
    }
}
