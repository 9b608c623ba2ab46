/*
 * Binds the canvas view from the layout to the sign fragment's field on injection, and nulls that
 * field on reset.
 */
package com.lordemex.moover.shipping.views.signing.view.sign;

import android.view.View;

import butterknife.ButterKnife;

import com.lordemex.moover.R;

public class SignFragment$$ViewInjector<T extends com.lordemex.moover.shipping.views.signing.view.sign.SignFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when no view with this id exists.
    view = finder.findRequiredView(source, R.id.canvas, "field 'canvasView'");
    target.canvasView = finder.castView(view, R.id.canvas, "field 'canvasView'");
  }

  @Override public void reset(T target) {
    target.canvasView = null;
  }
}
