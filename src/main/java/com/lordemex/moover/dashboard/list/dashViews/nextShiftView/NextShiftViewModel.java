/*
 * View model for the next-shift card, typed with ShiftBlueprint as source and NextShiftModel as
 * display model; it adds no members.
 */
package com.lordemex.moover.dashboard.list.dashViews.nextShiftView;

import com.lordemex.moover.dashboard.list.dashViews.DashViewModel;
import com.lordemex.moover.shifts.domain.booking.model.ShiftBlueprint;

public interface NextShiftViewModel extends DashViewModel<ShiftBlueprint, NextShiftModel> {
}
