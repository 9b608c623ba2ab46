/*
 * Base holder for dashboard rows, typed by the view model it binds; subclasses push that model
 * into their inner view in bindView.
 */
package com.lordemex.moover.dashboard.list.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lordemex.moover.dashboard.list.dashViews.DashViewModel;

public abstract class DashHolder<T extends DashViewModel>
        extends RecyclerView.ViewHolder {

    public DashHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindView(T viewModel);

}
