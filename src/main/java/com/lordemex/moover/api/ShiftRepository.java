package com.lordemex.moover.api;

import com.lordemex.model.Shift;
import com.lordemex.moover.api.dataSources.CloudShiftDataStore;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.Observable;

/**
 * Passes every call straight to the cloud shift store.
 */
public class ShiftRepository implements com.domain.ShiftRepository {
    CloudShiftDataStore store;

    public ShiftRepository(CloudShiftDataStore store){
        this.store=store;
    }

    @Override
    public Observable<List<Shift>> weeklyShifts(Date week, String user) {
        // Both bounds come from one mutable Calendar, so each getTime() must be read before the
        // next change.
        Calendar calendarStart = Calendar.getInstance();
        // The week runs Sunday to Saturday whatever the locale's first day.
        calendarStart.setFirstDayOfWeek(Calendar.SUNDAY);
        calendarStart.setTime(week);
        // Only the day field changes; the time of day from week is kept.
        calendarStart.set(Calendar.DAY_OF_WEEK,Calendar.SUNDAY);
        Date startDate = calendarStart.getTime();
        calendarStart.add(Calendar.DATE,6);
        Date endDate = calendarStart.getTime();
        return store.getShiftsBetweenDates(startDate,endDate,user);

    }

    @Override
    public Observable<List<Shift>> dailyShifts(Date day) {
        return store.getShiftsOf(day);
    }

    @Override
    public Observable<Shift> updateShift(Shift shift) {
        return store.updateShift(shift);
    }

    @Override
    public Observable<Shift> getShiftById(String id) {
        return store.getShiftById(id);
    }
}
