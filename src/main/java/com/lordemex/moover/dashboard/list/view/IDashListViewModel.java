/*
 * Supplies dashboard cards as an Observable stream, both initially and on reload.
 */
package com.lordemex.moover.dashboard.list.view;

import com.lordemex.moover.dashboard.list.dashViews.DashView;

import rx.Observable;

public interface IDashListViewModel {
    Observable<DashView> getViews();

    Observable<DashView> reloadViews();
}
