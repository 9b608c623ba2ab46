/*
 * Card that inflates dash_book_shift_view into itself and forwards clicks on its card_view to the
 * view model's tap().
 */
package com.lordemex.moover.dashboard.list.dashViews.bookShiftView;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordemex.moover.R;
import com.lordemex.moover.dashboard.list.dashViews.DefaultDashViewModel;

public class BookShiftView extends CardView {

    private DefaultDashViewModel viewModel;

    public BookShiftView(Context context) {
        // Both shorter constructors chain into the three-argument one, so init runs for every
        // construction path, including layout inflation.
        this(context, null);
    }

    public BookShiftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookShiftView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        ButterKnife.inject(this, inflate(getContext(), R.layout.dash_book_shift_view, this));
    }

    public void setViewModel(DefaultDashViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @OnClick(R.id.card_view)
    public void reactToTap() {
        // Requires setViewModel to have been called before the first click.
        viewModel.tap();
    }
}
