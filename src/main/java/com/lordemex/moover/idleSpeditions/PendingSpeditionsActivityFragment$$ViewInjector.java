/*
 * Binds the list view with id idle_mooves into the fragment's pendingSpeditionsView field, and
 * clears that field on reset.
 */
package com.lordemex.moover.idleSpeditions;

import android.view.View;

import butterknife.ButterKnife;

import com.lordemex.moover.R;
import com.lordemex.moover.idleSpeditions.currentMoovesList.IdleMoovesListView;

public class PendingSpeditionsActivityFragment$$ViewInjector<T extends PendingSpeditionsActivityFragment> implements ButterKnife.Injector<T> {
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.idle_mooves, "field 'pendingSpeditionsView'");
        // castView checks that the found view really is an IdleMoovesListView, so a layout with
        // another widget under this id fails here rather than later.
        target.pendingSpeditionsView = (IdleMoovesListView) finder.castView(view, R.id.idle_mooves, "field 'pendingSpeditionsView'");
    }

    public void reset(T target) {
        target.pendingSpeditionsView = null;
    }
}
