/*
 * Holds a booked shift's id, day, user and overbooking id arrays, and three times stored as
 * seconds since the epoch. The accessors turn those times into Calendar objects on each call.
 */
package com.lordemex.moover.shifts.domain.booking.model;

import java.util.Calendar;
import java.util.Date;

public class BookedShift {
    private String[] users;
    private String shiftId;
    private long checkInLowerMargin;
    private long checkInHigherMargin;
    private long endTime;
    private Date day;
    private String[] overbooking;

    public BookedShift(Date day, String[] users, String[] overbooking, String shiftId, long checkInLowerMargin, long checkInHigherMargin, long endTime) {
        this.day = day;
        this.users = users;
        this.overbooking = overbooking;
        this.shiftId = shiftId;
        this.checkInLowerMargin = checkInLowerMargin;
        this.checkInHigherMargin = checkInHigherMargin;
        this.endTime  = endTime;
    }

    public Calendar endTime()
    {
        // A new Calendar is built on every call in the default time zone, so a caller that changes
        // it leaves this object untouched.
        Calendar mydate = Calendar.getInstance();
        // The stored value is in seconds and Calendar expects milliseconds, so 90 becomes 90000.
        // The multiplication is done in long because the field is long.
        mydate.setTimeInMillis( endTime * 1000);
        return mydate;
    }
    public Calendar lowerMargin()
    {
        Calendar mydate = Calendar.getInstance();
        mydate.setTimeInMillis( checkInLowerMargin * 1000);
        return mydate;
    }
    public Calendar higherMargin()
    {
        Calendar mydate = Calendar.getInstance();
        mydate.setTimeInMillis( checkInHigherMargin * 1000);
        return mydate;
    }
    public String id() {
        return shiftId;
    }
}
