package com.lordemex.moover.dashboard.list.dashViews.currentShift;

import com.lordemex.moover.dashboard.list.dashViews.DashViewModel;
import com.lordemex.moover.shifts.domain.checkin.model.CurrentShift;

/**
 * Taps emit the current CurrentShift. model emits what the card displays.
 */
public interface CurrentShiftViewModel extends DashViewModel<CurrentShift, CurrentShiftModel> {

}
