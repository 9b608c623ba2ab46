/*
 * Contract for a shift list screen: the user, an observable shift list, and a selection channel
 * where selectShift feeds getSelectedShift.
 */
package com.lordemex.moover.shifts.view.list.viewModels;

import com.lordemex.moover.shifts.domain.booking.model.ShiftBlueprint;
import com.lordemex.moover.user.IUser;

import java.util.List;

import rx.Observable;

public interface ShiftsViewModel {

    public IUser getUser();
    public Observable<List<ShiftBlueprint>> getShifts();
    public void selectShift(ShiftBlueprint shift);
    public Observable<ShiftBlueprint> getSelectedShift();
}
