/*
 * Dagger subcomponent that builds its graph from ShiftModule and UserModule and exposes the
 * check-in and booking managers to whoever holds it.
 */
package com.lordemex.moover.shifts.domain.implementations.DI;

import com.lordemex.moover.shifts.domain.booking.ShiftBookingManager;
import com.lordemex.moover.shifts.domain.checkin.ShiftCheckinManager;
import com.lordemex.moover.user.DI.module.UserModule;

import dagger.Subcomponent;

@Subcomponent(modules = {ShiftModule.class, UserModule.class})
public interface ShiftComponent {
    ShiftCheckinManager checkInManager();

    ShiftBookingManager bookingManager();
}
