/*
 * Represents a shift in progress, with its start and end times, its user and shift ids, and a list
 * of moove ids added while it runs.
 */
package com.lordemex.moover.shifts.domain.checkin.model;

import com.lordemex.model.Spedition;

import java.util.List;

public class CurrentShift {
    private String startTime;
    private String endTime;
    private String userId;
    private String shiftId;
    private List<String> mooves;

    public CurrentShift(String startTime, String endTime, String userId, String shiftId, List<String> mooves) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.userId = userId;
        this.shiftId = shiftId;
        this.mooves = mooves;
    }

    /**
     * The copy shares the same mooves list with the original, so an addition made through either
     * one is seen by both.
     */
    public CurrentShift(CurrentShift other) {
        this.startTime = other.startTime;
        this.endTime = other.endTime;
        this.userId = other.userId;
        this.shiftId = other.shiftId;
        this.mooves = other.mooves;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * Appends the spedition's moove id to the shared list, then returns a new wrapper over that
     * same list. The list must be mutable, or add throws UnsupportedOperationException.
     */
    public CurrentShift addMoove(Spedition spedition) {
        this.mooves.add(spedition.getMooveId());
        return new CurrentShift(this);
    }


}
