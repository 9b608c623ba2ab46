/*
 * Dashboard row of view type 5 that inflates current_shift_view_layout into a
 * CurrentShiftDashHolder and binds the CurrentShiftViewModel given at construction.
 */
package com.lordemex.moover.dashboard.list.dashViews.currentShift;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lordemex.moover.R;
import com.lordemex.moover.dashboard.list.dashViews.BaseDashView;

public class CurrentShiftDashView
        extends BaseDashView<CurrentShiftDashHolder> {

    /**
     * Distinct from BookDashView's 1, since DashAdapter maps each type to one item index.
     */
    public static final int VIEW_TYPE = 5;

    private CurrentShiftViewModel model;

    public CurrentShiftDashView(CurrentShiftViewModel model){
        this.model = model;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    @Override
    public CurrentShiftDashHolder getViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.current_shift_view_layout, parent, false);

        return new CurrentShiftDashHolder(v);
    }

    @Override
    public void bindViewHolder(CurrentShiftDashHolder holder) {
        // The same model instance is bound on every rebind of this row.
        holder.bindView(model);
    }
}
