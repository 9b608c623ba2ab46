/*
 * Exposes one accessor for each of the four check-in strategies (checked-in test, check-in,
 * current shift and check-out), so a single object can supply all of them. Implementations choose
 * how each one is created.
 */
package com.lordemex.moover.shifts.domain.checkin.strategies.DI;

import com.lordemex.moover.shifts.domain.checkin.strategies.CheckInToShiftStrategy;
import com.lordemex.moover.shifts.domain.checkin.strategies.CheckOutShiftStrategy;
import com.lordemex.moover.shifts.domain.checkin.strategies.CurrentShiftStrategy;
import com.lordemex.moover.shifts.domain.checkin.strategies.HasCheckedInStrategy;

public interface CurrentShiftsComponent {

    HasCheckedInStrategy hasCheckedIn();

    CheckInToShiftStrategy checkInToShift();

    CurrentShiftStrategy currentShift();

    CheckOutShiftStrategy checkOutShift();
}
