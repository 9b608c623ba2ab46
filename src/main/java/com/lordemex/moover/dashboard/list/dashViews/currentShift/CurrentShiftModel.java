/*
 * Turns a CurrentShift into display text: time() joins start and end with " - ", so a start of
 * 9:00 and an end of 17:00 give "9:00 - 17:00", and header() returns a fixed label.
 */
package com.lordemex.moover.dashboard.list.dashViews.currentShift;

import com.lordemex.moover.shifts.domain.checkin.model.CurrentShift;

public class CurrentShiftModel {

    private CurrentShift currentShift;

    public CurrentShiftModel(CurrentShift currentShift) {
        this.currentShift = currentShift;
    }

    public String time() {
        return currentShift.getStartTime() + " - " + currentShift.getEndTime();
    }

    public String header() {
        return "Turno in corso";
    }
}
