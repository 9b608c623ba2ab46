/*
 * Dashboard row of view type 1 that inflates book_shift_view_layout into a BookDashHolder and
 * binds it to the DefaultDashViewModel passed in at construction.
 */
package com.lordemex.moover.dashboard.list.dashViews.bookShiftView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lordemex.moover.R;
import com.lordemex.moover.dashboard.list.dashViews.BaseDashView;
import com.lordemex.moover.dashboard.list.dashViews.DefaultDashViewModel;

public class BookDashView
        extends BaseDashView<BookDashHolder> {

    /**
     * Must differ from other row types, because DashAdapter keys its type-to-index map on this
     * value.
     */
    public static final int VIEW_TYPE = 1;

    private DefaultDashViewModel defaultDashViewModel;

    public BookDashView(DefaultDashViewModel defaultDashViewModel){
        this.defaultDashViewModel = defaultDashViewModel;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    @Override
    public BookDashHolder getViewHolder(ViewGroup parent) {
        // Passing false for attachToRoot leaves attaching the row to the RecyclerView.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.book_shift_view_layout, parent, false);

        return new BookDashHolder(v);
    }

    @Override
    public void bindViewHolder(BookDashHolder holder) {
        holder.bindView(defaultDashViewModel);
    }
}
