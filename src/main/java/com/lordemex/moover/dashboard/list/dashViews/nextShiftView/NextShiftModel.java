/*
 * Wraps a ShiftBlueprint and exposes the strings the card shows: time and working day taken
 * straight from the shift, plus a fixed header label.
 */
package com.lordemex.moover.dashboard.list.dashViews.nextShiftView;

import com.lordemex.moover.shifts.domain.booking.model.ShiftBlueprint;

public class NextShiftModel {

    private ShiftBlueprint shift;

    public NextShiftModel(ShiftBlueprint shift) {
        this.shift = shift;
    }

    public String time() {
        return shift.getTime();
    }

    public String date() {
        return shift.getWorkingDay();
    }

    public String header() {
        // Constant text, the same for every shift.
        return "Prossimo turno";
    }
}
