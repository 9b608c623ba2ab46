/*
 * Holder for the current-shift row; after injection its CurrentShiftView receives the
 * CurrentShiftViewModel in bindView, which starts that view's subscription to the model stream.
 */
package com.lordemex.moover.dashboard.list.dashViews.currentShift;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lordemex.moover.R;
import com.lordemex.moover.dashboard.list.adapter.DashHolder;

public class CurrentShiftDashHolder extends DashHolder<CurrentShiftViewModel> {

    @InjectView(R.id.currentShift)
    CurrentShiftView currentShift;

    public CurrentShiftDashHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

    @Override
    public void bindView(CurrentShiftViewModel viewModel) {
        currentShift.setViewModel(viewModel);
    }

}
