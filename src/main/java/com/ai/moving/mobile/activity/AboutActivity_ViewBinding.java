/*
 * Wires AboutActivity's three view fields from a root view and clears them again in unbind. The
 * one-argument constructor uses the activity window's decor view as that root, so the content view
 * must already be set when it runs.
 */
package com.ai.moving.mobile.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import omnipotent.compression.king.R;

public class AboutActivity_ViewBinding implements Unbinder {

    private AboutActivity target;

    public AboutActivity_ViewBinding(AboutActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        this.target = target;
        // Each lookup must find a view of the given type under source, or binding fails at once
        // with the quoted field name in its message.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar,
                "field 'topBar'", QMUITopBarLayout.class);
        target.version = Utils.findRequiredViewAsType(source, com.ai.moving.mobile.R.id.version,
                "field 'version'", TextView.class);
        target.id = Utils.findRequiredViewAsType(source, com.ai.moving.mobile.R.id.id,
                "field 'id'", TextView.class);
    }

    @Override
    public void unbind() {
        AboutActivity target = this.target;
        // Unbinding twice throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.version = null;
        target.id = null;
    }
}
