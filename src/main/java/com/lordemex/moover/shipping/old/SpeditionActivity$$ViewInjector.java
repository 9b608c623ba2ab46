/*
 * Binds the five views of SpeditionActivity's layout into its fields and clears them again. inject
 * looks up each id as a required view, casts it to the field's type and stores it, and reset nulls
 * the same five fields.
 */
package com.lordemex.moover.shipping.old;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.lordemex.moover.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

// Generated code from Butter Knife. Do not modify!
public class SpeditionActivity$$ViewInjector<T extends com.lordemex.moover.shipping.old.SpeditionActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout without one of these ids fails here
   * instead of leaving the field null. The string names the field for that failure's message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sliding_layout, "field 'mSlidingUpPanel'");
    target.mSlidingUpPanel = finder.castView(view, R.id.sliding_layout, "field 'mSlidingUpPanel'");
    view = finder.findRequiredView(source, R.id.mapContainer, "field 'mMapContainer'");
    target.mMapContainer = finder.castView(view, R.id.mapContainer, "field 'mMapContainer'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_bg, "field 'toolbarBg'");
    // toolbarBg is declared as a plain View, so it needs no cast.
    target.toolbarBg = view;
    view = finder.findRequiredView(source, R.id.slidingPanelLayout, "field 'mSlidingLayout'");
    target.mSlidingLayout = finder.castView(view, R.id.slidingPanelLayout, "field 'mSlidingLayout'");
  }

  @Override public void reset(T target) {
    target.mSlidingUpPanel = null;
    target.mMapContainer = null;
    target.toolbar = null;
    target.toolbarBg = null;
    target.mSlidingLayout = null;
  }
}
