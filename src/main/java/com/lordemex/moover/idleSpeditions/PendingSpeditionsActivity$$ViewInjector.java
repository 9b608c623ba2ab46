/*
 * Binds the toolbar view of the pending speditions activity into its mToolbar field, and clears
 * that field again on reset.
 */
package com.lordemex.moover.idleSpeditions;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.lordemex.moover.R;

public class PendingSpeditionsActivity$$ViewInjector<T extends PendingSpeditionsActivity> implements ButterKnife.Injector<T> {
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The quoted field text only describes this binding in the error raised when the layout
        // has no view with this id.
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    }

    public void reset(T target) {
        target.mToolbar = null;
    }
}
