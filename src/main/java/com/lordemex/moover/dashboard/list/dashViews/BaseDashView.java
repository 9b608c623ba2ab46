/*
 * Shared position storage for DashView items; position starts null, which DashAdapter treats as
 * append, until setPosition gives it an index.
 */
package com.lordemex.moover.dashboard.list.dashViews;

import com.lordemex.moover.dashboard.list.adapter.DashHolder;

public abstract class BaseDashView<T extends DashHolder<? extends DashViewModel>>
        implements DashView<T> {

    private Integer position;

    @Override
    public Integer getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }
}
