// Stand-in for QMUI's QMUIViewPager: holds every page's fragment view and shows only the current one.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class QMUIViewPager extends FrameLayout {
    private final List<View> pages = new ArrayList<>();
    private int current;

    public QMUIViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        removeAllViews();
        pages.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = ((Fragment) adapter.instantiateItem(this, i)).getView();
            pages.add(view);
            if (view != null) {
                addView(view);
            }
        }
        setCurrentItem(0);
    }

    /**
     * Does nothing, as pages here never swipe, while QMUI's pager turns finger swiping on or off
     * with it.
     */
    public void setSwipeable(boolean swipeable) {
    }

    public void setCurrentItem(int item) {
        current = item;
        for (int i = 0; i < pages.size(); i++) {
            if (pages.get(i) != null) {
                pages.get(i).setVisibility(i == item ? VISIBLE : GONE);
            }
        }
    }

    public int getCurrentItem() {
        return current;
    }
}
