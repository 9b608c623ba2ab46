/*
 * Binds the view with id call in the inflated layout to the fragment's call field, and sets it
 * back to null on reset. findRequiredView fails if the layout has no such id.
 */
package com.lordemex.moover.speditionCall;

import android.view.View;

import butterknife.ButterKnife;

import com.lordemex.moover.R;
import com.lordemex.moover.speditionCall.view.CallView;

public class CallActivityFragment$$ViewInjector<T extends CallActivityFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.call, "field 'call'");
    target.call = finder.castView(view, R.id.call, "field 'call'");
  }

  @Override public void reset(T target) {
    target.call = null;
  }
}
