/*
 * Row view model exposing a tap stream of OBJ and a model stream of MOD.
 */
package com.lordemex.moover.dashboard.list.dashViews;

import rx.Observable;

public interface DashViewModel<OBJ, MOD> {

    Observable<OBJ> listenForTaps();

    void tap();

    Observable<MOD> model();
}
