/*
 * Dagger component contract that exposes the shift-booking, shift-query and spedition strategy
 * objects, built from the root, API, shared-preference and UserIOStrategiesModule bindings.
 * UserIoModule builds one whenever it is asked, and it supplies only a RootModule wrapped around a
 * Context. This leaves the other modules to the builder's defaults.
 */
package com.lordemex.moover.user.DI.component;

import com.lordemex.moover.DI.modules.ApiModule;
import com.lordemex.moover.DI.modules.RootModule;
import com.lordemex.moover.DI.scopes.AppScope;
import com.lordemex.moover.shifts.domain.implementations.eldavik.booking.strategies.BookShiftRetrofit;
import com.lordemex.moover.shifts.domain.implementations.eldavik.booking.strategies.FetchAvailableShifts;
import com.lordemex.moover.shifts.domain.implementations.eldavik.booking.strategies.FetchBookedShiftsStrategyRetrofit;
import com.lordemex.moover.shifts.domain.implementations.eldavik.booking.strategies.FetchNextBookedShift;
import com.lordemex.moover.shifts.domain.implementations.eldavik.booking.strategies.HasBookedAnyShiftStrategyRetrofit;
import com.lordemex.moover.shifts.domain.implementations.eldavik.booking.strategies.IsShiftBooked;
import com.lordemex.moover.user.DI.module.UserIOStrategiesModule;
import com.lordemex.moover.user.io.eldavik.mooves.DI.SharedPrefModule;
import com.lordemex.moover.user.io.eldavik.mooves.strategies.AcceptSpeditionStrategyRetrofit;
import com.lordemex.moover.user.io.eldavik.mooves.strategies.CompleteSpedition;
import com.lordemex.moover.user.io.eldavik.mooves.strategies.FetchCurrentSpedition;
import com.lordemex.moover.user.io.eldavik.mooves.strategies.FetchPendingSpeditions;

import dagger.Component;

/**
 * AppScope bindings are shared only within one instance of this component, and each request to
 * UserIoModule creates a new instance.
 */
@AppScope
@Component(modules = {RootModule.class, ApiModule.class, UserIOStrategiesModule.class, SharedPrefModule.class})
public interface UserIOStrategiesComponent {

    BookShiftRetrofit bookShiftStrategy();

    HasBookedAnyShiftStrategyRetrofit checkIfHasShift();

    FetchBookedShiftsStrategyRetrofit fetchBookedShifts();

    FetchAvailableShifts fetchAvailableShiftsStrategy();

    FetchNextBookedShift fetchNextShift();

    IsShiftBooked hasBookedShiftStrategy();

    FetchPendingSpeditions fetchPendingSpeditions();

    // Supplied by UserIOStrategiesModule.acceptSpeditionRetrofit, which builds it from an
    // ApiComponent and a CurrentSpeditionManager resolved from this component's bindings.
    AcceptSpeditionStrategyRetrofit acceptSpeditionWithRetrofit();

    FetchCurrentSpedition fetchCurrentSpedition();

    CompleteSpedition completeCurrentSpedition();

}
