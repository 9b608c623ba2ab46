/*
 * Describes a bookable shift for the view as an IShiftModel. Every field is kept as the string
 * given to the constructor, and the time range and place count are worked out from those strings
 * on request. The copy constructor copies each field reference.
 */
package com.lordemex.moover.shifts.domain.booking.model;

import com.lordemex.moover.shifts.view.shiftView.IShiftModel;

public class ShiftBlueprint implements IShiftModel {
    private String shiftId;
    private String workingDay;
    private String startTime;
    private String endTime;
    private String availablePlaces;

    /**
     * The parameter order differs from the field order: id, available places, end time, start
     * time, working day.
     */
    public ShiftBlueprint(String id, String availablePlaces, String endTime, String startTime, String workingDay) {
        this.shiftId = id;
        this.availablePlaces = availablePlaces;
        this.endTime = endTime;
        this.startTime = startTime;
        this.workingDay = workingDay;
    }

    public String getId() {
        return shiftId;
    }

    public ShiftBlueprint(ShiftBlueprint other) {
        this.workingDay = other.workingDay;
        this.startTime = other.startTime;
        this.endTime = other.endTime;
        this.availablePlaces = other.availablePlaces;
        this.shiftId = other.shiftId;
    }

    @Override
    public String getWorkingDay() {
        return workingDay;
    }

    @Override
    public String getTime() {
        // Joins start and end with a spaced dash, so "08:00" and "12:00" give "08:00 - 12:00".
        return startTime + " - " + endTime;
    }

    @Override
    public int getAvailablePlaces() {
        // Parses the string on every call, so a null or non-numeric value throws
        // NumberFormatException.
        return Integer.valueOf(availablePlaces);
    }

    @Override
    public int getPlacesLimit() {
        return 15; //FIXME: HARDCODED
    }

}
