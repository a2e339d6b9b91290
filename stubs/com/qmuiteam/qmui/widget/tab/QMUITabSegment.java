// Stand-in for QMUI's QMUITabSegment: a row of clickable tab views; a click selects the tab and the pager page.
package com.qmuiteam.qmui.widget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUIViewPager;

import java.util.ArrayList;
import java.util.List;

public class QMUITabSegment extends LinearLayout {
    private final List<QMUITab> tabs = new ArrayList<>();
    private QMUIViewPager pager;
    private int selected;

    public QMUITabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QMUITabBuilder tabBuilder() {
        return new QMUITabBuilder();
    }

    public void addTab(QMUITab tab) {
        tabs.add(tab);
    }

    public void notifyDataChanged() {
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            int index = i;
            TextView view = new TextView(getContext());
            view.setText(tabs.get(i).text);
            view.setGravity(Gravity.CENTER);
            view.setOnClickListener(v -> selectTab(index));
            addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        selectTab(selected);
    }

    /**
     * Ignores useAdapterTitle and follows only tab clicks, while QMUI can take titles from the
     * adapter and also follows page changes.
     */
    public void setupWithViewPager(QMUIViewPager viewPager, boolean useAdapterTitle) {
        pager = viewPager;
        selectTab(viewPager.getCurrentItem());
    }

    private void selectTab(int index) {
        selected = index;
        for (int i = 0; i < getChildCount(); i++) {
            QMUITab tab = tabs.get(i);
            boolean s = i == index;
            TextView view = (TextView) getChildAt(i);
            view.setSelected(s);
            view.setCompoundDrawablesWithIntrinsicBounds(null, s ? tab.selectedDrawable : tab.normalDrawable, null, null);
            view.setTypeface(s ? tab.selectedTypeface : tab.normalTypeface);
            int size = s ? tab.selectedTextSize : tab.normalTextSize;
            if (size > 0) {
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }
        }
        if (pager != null) {
            pager.setCurrentItem(index);
        }
    }
}
