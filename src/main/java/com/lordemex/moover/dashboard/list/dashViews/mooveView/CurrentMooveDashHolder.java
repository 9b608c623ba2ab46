/*
 * Row holder for the current-moove card: the constructor binds currentMooveView from the row, and
 * bindView passes the MooveViewModel to it, which subscribes to the model and handles taps.
 */
package com.lordemex.moover.dashboard.list.dashViews.mooveView;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lordemex.moover.R;
import com.lordemex.moover.dashboard.list.adapter.DashHolder;

public class CurrentMooveDashHolder extends DashHolder<MooveViewModel> {

    @InjectView(R.id.currentMoove)
    CurrentMooveView currentMooveView;


    //CONSTRUCTION
    public CurrentMooveDashHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

    //methods
    @Override
    public void bindView(MooveViewModel model) {
        currentMooveView.setViewModel(model);
    }
}
