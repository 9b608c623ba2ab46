/*
 * Binds the title text view from the layout to the fragment's field on injection, and nulls it on
 * reset.
 */
package com.lordemex.moover.shipping.views.title;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordemex.moover.R;

public class TitleTopFragment$$ViewInjector<T extends com.lordemex.moover.shipping.views.title.TitleTopFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails rather than returning null if the layout has no view with the title id.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.<TextView>castView(view, R.id.title, "field 'title'");
  }

  @Override public void reset(T target) {
    target.title = null;
  }
}
