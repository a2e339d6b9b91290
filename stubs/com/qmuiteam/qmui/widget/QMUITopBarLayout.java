// Stand-in for QMUI's QMUITopBarLayout: a row of left buttons, a centred title and right buttons.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class QMUITopBarLayout extends LinearLayout {
    private final TextView title;
    private int leftCount;

    public QMUITopBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setSingleLine();
        title.setTextSize(17);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public TextView setTitle(String text) {
        title.setText(text);
        return title;
    }

    public QMUIAlphaImageButton addLeftBackImageButton() {
        // Uses a platform icon and no id, while QMUI's back button has its own drawable and a
        // fixed id.
        return addLeftImageButton(android.R.drawable.ic_menu_revert, NO_ID);
    }

    public QMUIAlphaImageButton addLeftImageButton(int drawableRes, int id) {
        return addButton(drawableRes, id, leftCount++);
    }

    public QMUIAlphaImageButton addRightImageButton(int drawableRes, int id) {
        return addButton(drawableRes, id, indexOfChild(title) + 1);
    }

    private QMUIAlphaImageButton addButton(int drawableRes, int id, int index) {
        QMUIAlphaImageButton button = new QMUIAlphaImageButton(getContext());
        button.setImageResource(drawableRes);
        button.setId(id);
        int size = QMUIDisplayHelper.dp2px(getContext(), 48);
        addView(button, index, new LayoutParams(size, size));
        return button;
    }
}
