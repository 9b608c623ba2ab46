/*
 * Binds the TwoWayView with id mooves_list into the list view's speditionsList field, and clears
 * that field on reset.
 */
package com.lordemex.moover.idleSpeditions.currentMoovesList;

import android.view.View;

import butterknife.ButterKnife;

import com.lordemex.moover.R;

import org.lucasr.twowayview.widget.TwoWayView;

public class IdleMoovesListView$$ViewInjector<T extends IdleMoovesListView> implements ButterKnife.Injector<T> {
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.mooves_list, "field 'speditionsList'");
        // The cast requires the element under mooves_list to be a TwoWayView; otherwise injection
        // fails at this point.
        target.speditionsList = (TwoWayView) finder.castView(view, R.id.mooves_list, "field 'speditionsList'");
    }

    public void reset(T target) {
        target.speditionsList = null;
    }
}
