/*
 * Assigns Tab1Fragment's feed container and four images from a root view. No listeners are bound
 * here, because the fragment sets its own click handlers.
 */
package com.ai.moving.mobile.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ai.moving.mobile.R;

public class Tab1Fragment_ViewBinding implements Unbinder {
  private Tab1Fragment target;

  public Tab1Fragment_ViewBinding(Tab1Fragment target, View source) {
    this.target = target;

    target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    target.qib1 = Utils.findRequiredViewAsType(source, R.id.qib1, "field 'qib1'", ImageView.class);
    target.qib = Utils.findRequiredViewAsType(source, R.id.qib, "field 'qib'", ImageView.class);
    target.qib2 = Utils.findRequiredViewAsType(source, R.id.qib2, "field 'qib2'", ImageView.class);
    target.qib3 = Utils.findRequiredViewAsType(source, R.id.qib3, "field 'qib3'", ImageView.class);
  }

  @Override
  public void unbind() {
    Tab1Fragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the field references are cleared. The listeners the fragment set stay on the views.
    target.flFeed = null;
    target.qib1 = null;
    target.qib = null;
    target.qib2 = null;
    target.qib3 = null;
  }
}
