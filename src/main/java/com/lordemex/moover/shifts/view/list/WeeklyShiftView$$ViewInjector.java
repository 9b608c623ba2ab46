/*
 * Binds WeeklyShiftView's recyclerView field to the working_days_list view found in the given
 * source, and sets it back to null on reset.
 */
package com.lordemex.moover.shifts.view.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lordemex.moover.R;

public class WeeklyShiftView$$ViewInjector<T extends WeeklyShiftView> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Fails with a message naming the field if the source has no such view.
        view = finder.findRequiredView(source, R.id.working_days_list, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.working_days_list, "field 'recyclerView'");
    }

    @Override public void reset(T target) {
        target.recyclerView = null;
    }
}
