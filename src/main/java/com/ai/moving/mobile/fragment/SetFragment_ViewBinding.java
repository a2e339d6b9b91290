/*
 * Connects SetFragment's top bar, feed container and personalized-ad image to views found under a
 * root view. It also sends clicks from all five buttons to viewClick through debouncing listeners.
 * unbind clears the fields, detaches each listener and drops the saved views, and it may run only
 * once.
 */
package com.ai.moving.mobile.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import omnipotent.compression.king.R;

public class SetFragment_ViewBinding implements Unbinder {
  private SetFragment target;

  /**
   * These views are kept only so that unbind can later detach their listeners.
   */
  private View qibPersonalizedAdView;
  private View qibAdviceView;
  private View qibPrivateView;
  private View qibUserView;
  private View qibAboutView;

  public SetFragment_ViewBinding(final SetFragment target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.flFeed = Utils.findRequiredViewAsType(source, com.ai.moving.mobile.R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    View view;
    // The personalized-ad view is both a field and a click source. It is looked up once and then
    // cast to ImageView, and the cast fails if the view has another type.
    view = Utils.findRequiredView(source, com.ai.moving.mobile.R.id.qib_personalized_ad, "field 'qibPersonalizedAd' and method 'viewClick'");
    target.qibPersonalizedAd = Utils.castView(view, com.ai.moving.mobile.R.id.qib_personalized_ad, "field 'qibPersonalizedAd'", ImageView.class);
    qibPersonalizedAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.ai.moving.mobile.R.id.qib_advice, "method 'viewClick'");
    qibAdviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.ai.moving.mobile.R.id.qib_private, "method 'viewClick'");
    qibPrivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.ai.moving.mobile.R.id.qib_user, "method 'viewClick'");
    qibUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.ai.moving.mobile.R.id.qib_about, "method 'viewClick'");
    qibAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetFragment target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the bound views.
    target.topBar = null;
    target.flFeed = null;
    target.qibPersonalizedAd = null;

    // Each saved view loses its listener, which holds the fragment, before the reference to the
    // view is dropped.
    qibPersonalizedAdView.setOnClickListener(null);
    qibPersonalizedAdView = null;
    qibAdviceView.setOnClickListener(null);
    qibAdviceView = null;
    qibPrivateView.setOnClickListener(null);
    qibPrivateView = null;
    qibUserView.setOnClickListener(null);
    qibUserView = null;
    qibAboutView.setOnClickListener(null);
    qibAboutView = null;
  }
}
