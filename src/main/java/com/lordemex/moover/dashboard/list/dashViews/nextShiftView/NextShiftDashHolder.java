/*
 * Holds one next-shift card in the dashboard list. The constructor injects the NextShiftView from
 * the item view, and bindView hands each model to that view, which loads and shows the data
 * itself.
 */
package com.lordemex.moover.dashboard.list.dashViews.nextShiftView;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lordemex.moover.R;
import com.lordemex.moover.dashboard.list.adapter.DashHolder;

public class NextShiftDashHolder extends DashHolder<NextShiftViewModel> {

    @InjectView(R.id.nextShift)
    NextShiftView nextShiftView;

    public NextShiftDashHolder(View itemView) {
        super(itemView);
        // Injection must run here, before any bindView, or nextShiftView is still null.
        ButterKnife.inject(this, itemView);
    }

    @Override
    public void bindView(NextShiftViewModel model) {
        nextShiftView.setViewModel(model);
    }
}
