/*
 * Contract for one dashboard row: its list position, a view type, and how to create and fill a
 * holder of type T.
 */
package com.lordemex.moover.dashboard.list.dashViews;

import android.view.ViewGroup;

import com.lordemex.moover.dashboard.list.adapter.DashHolder;

public interface DashView<T extends DashHolder<? extends DashViewModel>>  {

    Integer getPosition();

    void setPosition(int position);

    int getViewType();

    T getViewHolder(ViewGroup parent);

    void bindViewHolder(T holder);
}
