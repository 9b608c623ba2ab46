/*
 * Holder for the book-shift row: its constructor wires the inner BookShiftView from the inflated
 * row, and bindView hands it the DefaultDashViewModel so taps on the card reach that model.
 */
package com.lordemex.moover.dashboard.list.dashViews.bookShiftView;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lordemex.moover.R;
import com.lordemex.moover.dashboard.list.adapter.DashHolder;
import com.lordemex.moover.dashboard.list.dashViews.DefaultDashViewModel;

public class BookDashHolder extends DashHolder<DefaultDashViewModel> {

    @InjectView(R.id.bookView)
    BookShiftView bookShiftView;

    public BookDashHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

    @Override
    public void bindView(DefaultDashViewModel viewModel) {
        bookShiftView.setViewModel(viewModel);
    }

}
