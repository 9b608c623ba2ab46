package com.lordemex.model;

import java.util.Date;

/**
 * One day of the shift week, as the mock weekly shifts and IWorkingDaysView pass it.
 */
public class WorkingDay {
    private Date date;
    private int shifts;
    private String id;

    public WorkingDay(Date date, int shifts, String id) {
        this.date = date;
        this.shifts = shifts;
        this.id = id;
    }

    public Date getDate() {
        return date;
    }
}
