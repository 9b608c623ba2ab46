/*
 * Dashboard screen: a layout holding a two-way list of dash cards. setViewModel creates the
 * adapter and sets up a vertical staggered grid with 8dp spacing. reloadDashboard then empties the
 * adapter and inserts each DashView the view model emits. setViewModel must run first, because
 * reloadDashboard uses both adapter and viewModel.
 */
package com.lordemex.moover.dashboard.list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lordemex.moover.R;
import com.lordemex.moover.RxTransformers;
import com.lordemex.moover.Utils;
import com.lordemex.moover.dashboard.list.adapter.DashAdapter;
import com.lordemex.moover.dashboard.list.dashViews.DashView;

import org.lucasr.twowayview.TwoWayLayoutManager;
import org.lucasr.twowayview.widget.SpacingItemDecoration;
import org.lucasr.twowayview.widget.StaggeredGridLayoutManager;
import org.lucasr.twowayview.widget.TwoWayView;

import rx.schedulers.Schedulers;

public class DashListView extends RelativeLayout implements IDashListView {

    @InjectView(R.id.notifications_list)
    TwoWayView list;
    private IDashListViewModel viewModel;
    private DashAdapter adapter;

    public DashListView(Context context) {
        this(context, null);
    }

    public DashListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        ButterKnife.inject(this, inflate(getContext(), R.layout.notification_list, this));
    }

    @Override
    public void setViewModel(IDashListViewModel viewModel) {
        this.viewModel = viewModel;

        // Each call makes a fresh adapter, so calling setViewModel again drops the cards already
        // shown.
        adapter = new DashAdapter();
        list.setAdapter(adapter);

        // Vertical orientation, with 2 as the column count for the staggered grid.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(TwoWayLayoutManager.Orientation.VERTICAL, 2, 1);
        list.setLayoutManager(layoutManager);

        // 8dp is converted to pixels and rounded, because the decoration takes whole pixels.
        int verticalSpacing = Math.round(Utils.pxFromDp(getContext(), 8));
        int horizontalSpacing = Math.round(Utils.pxFromDp(getContext(), 8));

        // addItemDecoration appends to the list's decorations, so each setViewModel call adds one
        // more spacing decoration.
        list.addItemDecoration(new SpacingItemDecoration(verticalSpacing, horizontalSpacing));
    }

    @Override
    public void reloadDashboard() {
        // Clearing first stops a reload from duplicating cards; views are then inserted one at a
        // time in the order they are emitted.
        adapter.clear();
        viewModel.getViews()
                .compose(RxTransformers.<DashView>applySchedulers(Schedulers.newThread()))
                .subscribe(adapter::insertView, Throwable::printStackTrace);
    }
}
