/*
 * Shared base for the shift list view models that handles selection; subclasses supply only the
 * user and the shift source.
 */
package com.lordemex.moover.shifts.view.list.viewModels;

import com.lordemex.moover.shifts.domain.booking.model.ShiftBlueprint;
import com.lordemex.moover.user.IUser;

import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public abstract class AbstractShiftViewModel implements ShiftsViewModel {

    /**
     * A PublishSubject, so subscribers receive only the shifts selected after they subscribe.
     */
    private Subject<ShiftBlueprint, ShiftBlueprint> selectedShift = PublishSubject.create();

    public abstract IUser getUser();
    public abstract Observable<List<ShiftBlueprint>> getShifts();

    @Override
    public void selectShift(ShiftBlueprint shift) {
        selectedShift.onNext(shift);
    }

    @Override
    public Observable<ShiftBlueprint> getSelectedShift() {
        // asObservable hides the subject, so callers can observe selections but push them only
        // through selectShift.
        return selectedShift.asObservable();
    }




}
