/*
 * Exposes one accessor for each of the six booking strategies, so a single object can supply all
 * of them: checking for any booking, checking one shift, fetching the next or all booked shifts,
 * fetching available shifts, and booking. Implementations decide how each strategy is built and
 * whether instances are shared.
 */
package com.lordemex.moover.shifts.domain.booking.strategies.DI;

import com.lordemex.moover.shifts.domain.booking.strategies.BookShiftStrategy;
import com.lordemex.moover.shifts.domain.booking.strategies.FetchAvailableShiftsStrategy;
import com.lordemex.moover.shifts.domain.booking.strategies.FetchBookedShiftsStrategy;
import com.lordemex.moover.shifts.domain.booking.strategies.FetchNextBookedShiftStrategy;
import com.lordemex.moover.shifts.domain.booking.strategies.HasBookedAnyShiftStrategy;
import com.lordemex.moover.shifts.domain.booking.strategies.IsShiftBookedStrategy;

public interface BookingStrategiesComponent {

    HasBookedAnyShiftStrategy hasBookedAnyShift();

    IsShiftBookedStrategy isShiftBooked();

    FetchNextBookedShiftStrategy fetchNextBookedShift();

    FetchBookedShiftsStrategy fetchBookedShifts();

    FetchAvailableShiftsStrategy fetchAvailableShifts();

    BookShiftStrategy bookShift();

}
