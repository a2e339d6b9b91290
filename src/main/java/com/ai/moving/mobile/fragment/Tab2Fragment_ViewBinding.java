/*
 * Binds and releases Tab2Fragment's three view fields. The constructor looks up each id in the
 * given root view as the required type, and unbind sets the fields back to null.
 */
package com.ai.moving.mobile.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ai.moving.mobile.R;

public class Tab2Fragment_ViewBinding implements Unbinder {
  private Tab2Fragment target;

  public Tab2Fragment_ViewBinding(Tab2Fragment target, View source) {
    this.target = target;

    target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    target.llAllFile = Utils.findRequiredViewAsType(source, R.id.ll_all_file, "field 'llAllFile'", LinearLayout.class);
    target.llDraw = Utils.findRequiredViewAsType(source, R.id.ll_draw, "field 'llDraw'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Tab2Fragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flFeed = null;
    target.llAllFile = null;
    target.llDraw = null;
  }
}
