/*
 * Binds the pending-moves view to the fragment's pendingSpeditionsView field, searching within the
 * source view passed to inject. A missing view fails with the field name, and reset clears the
 * field.
 */
package com.lordemex.moover.currentSpeditions;

import android.view.View;

import butterknife.ButterKnife;

import com.lordemex.moover.R;
import com.lordemex.moover.currentSpeditions.currentMoovesList.PendingSpeditionsView;

public class CurrentSpeditionListActivityFragment$$ViewInjector<T extends com.lordemex.moover.currentSpeditions.CurrentSpeditionListActivityFragment>
        implements ButterKnife.Injector<T> {

  @Override
  public void inject(final butterknife.ButterKnife.Finder finder, final T target,
      Object source) {
    View view;
    // The fragment passes its inflated root as source, so the lookup is scoped to that layout.
    view = finder.findRequiredView(source, R.id.pending_mooves, "field 'pendingSpeditionsView'");
    target.pendingSpeditionsView = (PendingSpeditionsView) finder.castView(view, R.id.pending_mooves, "field 'pendingSpeditionsView'");
  }

  @Override
  public void reset(T target) {
    target.pendingSpeditionsView = null;
  }
}
