/*
 * Binds CloneFragment's feed container and both buttons from a root view and sends button clicks
 * to onClick through debouncing listeners. unbind undoes this.
 */
package com.ai.moving.mobile.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ai.moving.mobile.R;

public class CloneFragment_ViewBinding implements Unbinder {
  private CloneFragment target;

  private View qibNewView;
  private View qibOldView;

  public CloneFragment_ViewBinding(final CloneFragment target, View source) {
    this.target = target;

    // The required-view lookups fail when the id is absent from the layout, and the error names
    // the field or method.
    target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.qib_new, "method 'onClick'");
    qibNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qib_old, "method 'onClick'");
    qibOldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CloneFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flFeed = null;

    // Removing the listeners stops the views from keeping a reference to the fragment.
    qibNewView.setOnClickListener(null);
    qibNewView = null;
    qibOldView.setOnClickListener(null);
    qibOldView = null;
  }
}
