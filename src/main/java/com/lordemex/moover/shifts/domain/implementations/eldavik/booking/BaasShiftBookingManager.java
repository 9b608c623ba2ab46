/*
 * Books shifts and answers booking queries by handing each request to a strategy taken from the
 * injected strategies component, then adds check-in and check-out scheduling after a booking. Each
 * public method asks the component for its strategy at call time instead of keeping one. The
 * per-user queries pass the id of the held user. Booking is chained: the booked shift goes first
 * through check-in scheduling, and whatever that step emits then goes through check-out
 * scheduling.
 */
package com.lordemex.moover.shifts.domain.implementations.eldavik.booking;

import com.lordemex.moover.shifts.domain.booking.ShiftBookingManager;
import com.lordemex.moover.shifts.domain.booking.model.BookedShift;
import com.lordemex.moover.shifts.domain.booking.model.ShiftBlueprint;
import com.lordemex.moover.shifts.domain.booking.strategies.BookShiftStrategy;
import com.lordemex.moover.shifts.domain.booking.strategies.FetchAvailableShiftsStrategy;
import com.lordemex.moover.shifts.domain.booking.strategies.FetchBookedShiftsStrategy;
import com.lordemex.moover.shifts.domain.booking.strategies.FetchNextBookedShiftStrategy;
import com.lordemex.moover.shifts.domain.booking.strategies.HasBookedAnyShiftStrategy;
import com.lordemex.moover.shifts.domain.booking.strategies.IsShiftBookedStrategy;
import com.lordemex.moover.shifts.domain.implementations.eldavik.booking.DI.BaasBookingShiftsStrategiesComponent;
import com.lordemex.moover.shifts.domain.implementations.eldavik.booking.strategies.checkin.ScheduleShiftForCheckin;
import com.lordemex.moover.shifts.domain.implementations.eldavik.booking.strategies.checkin.ScheduleShiftForCheckout;
import com.lordemex.moover.user.IUser;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class BaasShiftBookingManager implements ShiftBookingManager {

    private BaasBookingShiftsStrategiesComponent ioComponent;

    /**
     * User whose id scopes the booked-shift queries; the id is read on each call, so it is
     * whatever the user returns at that moment.
     */
    private IUser user;

    @Inject public BaasShiftBookingManager(BaasBookingShiftsStrategiesComponent ioComponent, IUser user) {
        this.ioComponent = ioComponent;
        this.user = user;
    }

    @Override public Observable<BookedShift> bookShift(ShiftBlueprint shift) {
        final BookShiftStrategy bookShiftStrategy = ioComponent.bookShift();

        final Observable<BookedShift> bookShift = bookShiftStrategy.bookShift(shift);
        // Each emitted booking is scheduled for check-in, and the shift emitted by that step is
        // scheduled for check-out. If booking errors or emits nothing, neither scheduling step
        // runs, and the error or empty completion reaches the caller.
        return bookShift.flatMap(this::scheduleShiftForCheckin).flatMap(this::scheduleShiftForCheckout);
    }

    @Override public Observable<Boolean> isShiftBooked(ShiftBlueprint shift) {
        final IsShiftBookedStrategy isShiftBookedStrategy = ioComponent.isShiftBooked();

        return isShiftBookedStrategy.isShiftBooked(shift);
    }

    @Override
    public Observable<List<ShiftBlueprint>> availableShifts() {
        final FetchAvailableShiftsStrategy fetchAvailableShifts = ioComponent.fetchAvailableShifts();
        // toList gathers every shift into one list that is emitted when the source completes. An
        // empty source yields an empty list, and a source that never completes never emits.
        return fetchAvailableShifts.availableShifts().toList();
    }

    @Override public IUser user() {
        return user;
    }

    @Override
    public Observable<Boolean> hasBookedShifts() {
        final HasBookedAnyShiftStrategy checkShift = ioComponent.hasBookedAnyShift();

        return checkShift.hasShift(user.id());
    }

    @Override public Observable<ShiftBlueprint> nextBookedShift() {
        final FetchNextBookedShiftStrategy fetchNextBookedShiftStrategy = ioComponent.fetchNextBookedShift();

        return fetchNextBookedShiftStrategy.fetchNextShift(user.id());
    }

    @Override
    public Observable<List<ShiftBlueprint>> bookedShiftsBlueprints() {
        final FetchBookedShiftsStrategy fetchBookedShiftsStrategy = ioComponent.fetchBookedShifts();

        return fetchBookedShiftsStrategy.bookedShiftsBlueprints(user.id());
    }

    /**
     * Package-visible step used by bookShift; what it emits is exactly what the check-out step
     * receives.
     */
    final Observable<BookedShift> scheduleShiftForCheckin(final BookedShift shift) {
        final ScheduleShiftForCheckin scheduleShiftForCheckinStrategy = ioComponent.scheduleForCheckin();
        return scheduleShiftForCheckinStrategy.scheduleShift(shift);
    }

    final Observable<BookedShift> scheduleShiftForCheckout(BookedShift shift) {
        final ScheduleShiftForCheckout scheduleShiftForCheckoutStrategy = ioComponent.scheduleForCheckout();
        return scheduleShiftForCheckoutStrategy.scheduleForCheckout(shift);
    }
}
