/*
 * Dash view model whose cards show a CurrentMooveModel and whose taps emit a Spedition.
 */
package com.lordemex.moover.dashboard.list.dashViews.mooveView;

import com.lordemex.model.Spedition;
import com.lordemex.moover.dashboard.list.dashViews.DashViewModel;

public interface MooveViewModel extends DashViewModel<Spedition,CurrentMooveModel> {
}
