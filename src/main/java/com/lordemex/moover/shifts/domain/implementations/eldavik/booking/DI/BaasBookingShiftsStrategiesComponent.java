/*
 * Declares the app-scoped injection component that assembles the booking strategies from the root,
 * API, booking-strategies and shared-preference modules.
 */
package com.lordemex.moover.shifts.domain.implementations.eldavik.booking.DI;

import com.lordemex.moover.DI.modules.ApiModule;
import com.lordemex.moover.DI.modules.RootModule;
import com.lordemex.moover.DI.scopes.AppScope;
import com.lordemex.moover.shifts.domain.booking.strategies.DI.BookingStrategiesComponent;
import com.lordemex.moover.shifts.domain.implementations.eldavik.booking.strategies.checkin.ScheduleShiftForCheckin;
import com.lordemex.moover.shifts.domain.implementations.eldavik.booking.strategies.checkin.ScheduleShiftForCheckout;
import com.lordemex.moover.user.io.eldavik.mooves.DI.SharedPrefModule;

import dagger.Component;

@AppScope
@Component(modules = {RootModule.class, ApiModule.class, BookingStrategiesModule.class, SharedPrefModule.class})
public interface BaasBookingShiftsStrategiesComponent extends BookingStrategiesComponent {

    // Check-in and check-out schedulers are added on top of the inherited strategy accessors;
    // BaasShiftBookingManager calls them one after the other after a booking.
    ScheduleShiftForCheckin scheduleForCheckin();

    ScheduleShiftForCheckout scheduleForCheckout();
}
