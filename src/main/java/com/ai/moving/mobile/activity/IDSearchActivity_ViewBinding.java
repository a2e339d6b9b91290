/*
 * Binds IDSearchActivity's top bar and result text view from a root view, which defaults to the
 * window's decor view, and nulls both in unbind.
 */
package com.ai.moving.mobile.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import omnipotent.compression.king.R;

public class IDSearchActivity_ViewBinding implements Unbinder {

    private IDSearchActivity target;

    public IDSearchActivity_ViewBinding(IDSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public IDSearchActivity_ViewBinding(IDSearchActivity target, View source) {
        this.target = target;
        // A lookup throws when its id is missing from the layout or the view found has another
        // type.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar,
                "field 'topBar'", QMUITopBarLayout.class);
        target.result = Utils.findRequiredViewAsType(source, com.ai.moving.mobile.R.id.result,
                "field 'result'", TextView.class);
    }

    @Override
    public void unbind() {
        IDSearchActivity target = this.target;
        // A repeated unbind throws, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.result = null;
    }
}
