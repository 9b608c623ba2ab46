/*
 * Dashboard entry that carries one NextShiftViewModel. It reports view type 4, inflates
 * next_shift_view_layout into a new NextShiftDashHolder, and binds any holder it is given to its
 * stored model.
 */
package com.lordemex.moover.dashboard.list.dashViews.nextShiftView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lordemex.moover.R;
import com.lordemex.moover.dashboard.list.dashViews.BaseDashView;

public class NextShiftDashView extends BaseDashView<NextShiftDashHolder> {

    /**
     * getViewType returns this value for every instance, so all next-shift entries report the same
     * type.
     */
    public static final int VIEW_TYPE = 4;
    private NextShiftViewModel model;

    public NextShiftDashView(NextShiftViewModel model) {
        this.model = model;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    @Override
    public NextShiftDashHolder getViewHolder(ViewGroup parent) {
        // attachToRoot is false because the list attaches the item view itself; the parent is
        // passed only for layout parameters.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.next_shift_view_layout, parent, false);
        return new NextShiftDashHolder(v);
    }

    @Override
    public void bindViewHolder(NextShiftDashHolder holder) {
        holder.bindView(model);
    }
}
