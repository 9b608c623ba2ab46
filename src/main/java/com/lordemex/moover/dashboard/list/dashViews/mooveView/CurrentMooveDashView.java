/*
 * Dash list entry for the current-moove card with item type 3: it inflates
 * current_moove_view_layout into a CurrentMooveDashHolder and binds that holder to the
 * MooveViewModel fixed at construction.
 */
package com.lordemex.moover.dashboard.list.dashViews.mooveView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lordemex.moover.R;
import com.lordemex.moover.dashboard.list.dashViews.BaseDashView;

public class CurrentMooveDashView extends BaseDashView<CurrentMooveDashHolder> {
    private MooveViewModel mooveViewModel;
    /**
     * Differs from MetricsDashView.VIEW_TYPE (2), keeping the two row kinds distinguishable by
     * type.
     */
    public static final int VIEW_TYPE = 3;

    public CurrentMooveDashView(MooveViewModel mooveViewModel) {
        this.mooveViewModel = mooveViewModel;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    @Override
    public CurrentMooveDashHolder getViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.current_moove_view_layout
                , parent, false);
        return new CurrentMooveDashHolder(v);
    }

    @Override
    public void bindViewHolder(CurrentMooveDashHolder holder) {
        holder.bindView(this.mooveViewModel);
    }
}
