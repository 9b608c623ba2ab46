/*
 * Supplies each booking strategy interface with its concrete implementation, passing the API
 * component resolved by the injector to every constructor. Each provider method builds a new
 * instance per call and keeps no state, so how often a strategy is created depends on how the
 * caller's providers are scoped.
 */
package com.lordemex.moover.shifts.domain.implementations.eldavik.booking.DI;

import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.shifts.domain.booking.strategies.BookShiftStrategy;
import com.lordemex.moover.shifts.domain.booking.strategies.FetchAvailableShiftsStrategy;
import com.lordemex.moover.shifts.domain.booking.strategies.FetchBookedShiftsStrategy;
import com.lordemex.moover.shifts.domain.booking.strategies.FetchNextBookedShiftStrategy;
import com.lordemex.moover.shifts.domain.booking.strategies.HasBookedAnyShiftStrategy;
import com.lordemex.moover.shifts.domain.booking.strategies.IsShiftBookedStrategy;
import com.lordemex.moover.shifts.domain.implementations.eldavik.booking.strategies.BookShiftRetrofit;
import com.lordemex.moover.shifts.domain.implementations.eldavik.booking.strategies.FetchAvailableShifts;
import com.lordemex.moover.shifts.domain.implementations.eldavik.booking.strategies.FetchBookedShiftsStrategyRetrofit;
import com.lordemex.moover.shifts.domain.implementations.eldavik.booking.strategies.FetchNextBookedShift;
import com.lordemex.moover.shifts.domain.implementations.eldavik.booking.strategies.HasBookedAnyShiftStrategyRetrofit;
import com.lordemex.moover.shifts.domain.implementations.eldavik.booking.strategies.IsShiftBooked;

import dagger.Provides;

@dagger.Module
public class BookingStrategiesModule {

    /**
     * Booking goes through BookShiftRetrofit; changing the class returned here changes the
     * implementation that every consumer of BookShiftStrategy receives.
     */
    @Provides public BookShiftStrategy bookShiftStrategy(ApiComponent component) {
        return new BookShiftRetrofit(component);
    }

    @Provides public FetchAvailableShiftsStrategy fetchAvailableShiftsStrategy(ApiComponent component) {
        return new FetchAvailableShifts(component);
    }

    @Provides public FetchBookedShiftsStrategy fetchBookedShiftsStrategy(ApiComponent component) {
        return new FetchBookedShiftsStrategyRetrofit(component);
    }

    @Provides public FetchNextBookedShiftStrategy fetchNextBookedShiftStrategy(ApiComponent component) {
        return new FetchNextBookedShift(component);
    }

    /**
     * Must not return null: the factory wrapping this method throws NullPointerException if it
     * does, so any conditional logic added here needs a non-null result on every path.
     */
    @Provides public HasBookedAnyShiftStrategy hasBookedAnyShiftStrategy(ApiComponent apicomponent) {
        return new HasBookedAnyShiftStrategyRetrofit(apicomponent);
    }

    /**
     * The same non-null rule applies to IsShiftBooked, because a null return makes the matching
     * factory throw instead of injecting anything.
     */
    @Provides public IsShiftBookedStrategy isShiftBookedStrategy(ApiComponent apiComponent) {
        return new IsShiftBooked(apiComponent);
    }
}
