/*
 * Serves the shift check-in contract by handing each of its four operations to a strategy taken
 * from the injected component. Each call first asks the component for the matching strategy. It
 * then returns that strategy's Observable unchanged, so subscription, threading and error handling
 * are left to the strategy.
 */
package com.lordemex.moover.shifts.domain.implementations.eldavik.current;

import com.lordemex.moover.shifts.domain.checkin.ShiftCheckinManager;
import com.lordemex.moover.shifts.domain.checkin.model.CurrentShift;
import com.lordemex.moover.shifts.domain.checkin.strategies.CheckInToShiftStrategy;
import com.lordemex.moover.shifts.domain.checkin.strategies.CheckOutShiftStrategy;
import com.lordemex.moover.shifts.domain.checkin.strategies.CurrentShiftStrategy;
import com.lordemex.moover.shifts.domain.checkin.strategies.HasCheckedInStrategy;
import com.lordemex.moover.shifts.domain.implementations.eldavik.current.DI.BaasCheckinStrategiesComponent;

import rx.Observable;

public class BaasShiftCheckinCheckinManager implements ShiftCheckinManager {
    /**
     * Source of every strategy used here; with the Dagger component in this package, each accessor
     * call builds a new strategy, so no strategy state carries over from one call to the next.
     */
    private BaasCheckinStrategiesComponent currentShiftsComponent;

    public BaasShiftCheckinCheckinManager(BaasCheckinStrategiesComponent currentShiftsComponent) {
        this.currentShiftsComponent = currentShiftsComponent;
    }

    @Override
    public Observable<CurrentShift> checkInToShift(String shiftId) {
        CheckInToShiftStrategy shiftStrategy = currentShiftsComponent.checkInToShift();
        // The shift id is passed on as given; what happens for a null or unknown id is up to the
        // strategy.
        return shiftStrategy.checkInToShift(shiftId);
    }

    @Override
    public Observable<Boolean> checkOut() {
        CheckOutShiftStrategy shiftStrategy = currentShiftsComponent.checkOutShift();
        return shiftStrategy.checkOut();
    }

    @Override
    public Observable<Boolean> hasCheckedIn(){
        HasCheckedInStrategy shiftStrategy = currentShiftsComponent.hasCheckedIn();
        return shiftStrategy.hasCheckedIn();
    }

    @Override
    public Observable<CurrentShift> currentShift() {
        CurrentShiftStrategy shiftStrategy = currentShiftsComponent.currentShift();
        return shiftStrategy.currentShift();
    }
}
