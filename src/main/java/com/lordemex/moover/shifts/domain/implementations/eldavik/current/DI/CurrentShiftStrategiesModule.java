/*
 * Binds each check-in strategy interface to its concrete class and builds each one from the
 * ApiComponent that the graph supplies.
 */
package com.lordemex.moover.shifts.domain.implementations.eldavik.current.DI;

import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.shifts.domain.checkin.strategies.CheckInToShiftStrategy;
import com.lordemex.moover.shifts.domain.checkin.strategies.CheckOutShiftStrategy;
import com.lordemex.moover.shifts.domain.checkin.strategies.CurrentShiftStrategy;
import com.lordemex.moover.shifts.domain.checkin.strategies.HasCheckedInStrategy;
import com.lordemex.moover.shifts.domain.implementations.eldavik.current.strategies.FetchCurrentShift;
import com.lordemex.moover.shifts.domain.implementations.eldavik.current.strategies.HasCheckedIn;
import com.lordemex.moover.shifts.domain.implementations.eldavik.current.strategies.checkIn.CheckInToShift;
import com.lordemex.moover.shifts.domain.implementations.eldavik.current.strategies.checkOut.CheckOutShift;

import dagger.Provides;

@dagger.Module
public class CurrentShiftStrategiesModule {

    /**
     * None of these methods carries a scope, so every request made through the component runs the
     * method again and gets a new instance. Each must return non-null, because the matching
     * factory throws on a null result.
     */
    @Provides
    public CheckInToShiftStrategy checkInToShiftStrategy(ApiComponent apiComponent) {
        return new CheckInToShift(apiComponent);
    }

    @Provides
    public CheckOutShiftStrategy checkOutShiftStrategy(ApiComponent apiComponent) {
        return new CheckOutShift(apiComponent);
    }

    @Provides
    public CurrentShiftStrategy currentShiftStrategy(ApiComponent apiComponent) {
        // Current-shift lookups are bound to FetchCurrentShift, which takes the same ApiComponent
        // argument as the other three strategies.
        return new FetchCurrentShift(apiComponent);
    }

    @Provides
    public HasCheckedInStrategy hasCheckedInStrategy(ApiComponent apiComponent) {
        return new HasCheckedIn(apiComponent);
    }

}
