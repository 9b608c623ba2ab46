/*
 * Emits sample shifts without a repository, ignoring both the user and the day arguments. It moves
 * a Calendar to Sunday of the current week, then walks seven days forward. For each day it emits
 * three fixed shifts dated to that day, then completes, for 21 emissions in all.
 */
package com.domain.usecases;

import com.lordemex.model.Shift;
import com.lordemex.model.WorkingDay;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import rx.Observable;

public class MockFetchWeeklyShiftsController implements FetchWeeklyShifts{
    @Override
    public Observable<Shift> fetchFreeShifts(String user, Date day) {
        // Setting DAY_OF_WEEK keeps the current week and time of day; which Sunday results depends
        // on the locale's first day of the week.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        // The calendar is created once per call but shared by every subscription, and the loop
        // moves it forward, so a second subscription starts from the last day reached by the
        // first.
        return Observable.create((Observable.OnSubscribe<Shift>) subscriber -> {
            for (int i=0; i<7; i++) {
                // The first day is the start; each following day moves one day forward, giving
                // 0 to 6 days after the start.
                calendar.add(Calendar.DAY_OF_YEAR, i == 0 ? 0 : 1);
                    // The WorkingDay is built only to supply the date for the three shifts.
                    WorkingDay workingDay = new WorkingDay(calendar.getTime(), 0, "id");
                    subscriber.onNext(new Shift("pranzo", 12, 14, 3, new ArrayList<>(Arrays.asList("John Doe", "Satan")), new ArrayList(), workingDay.getDate()));
                    subscriber.onNext(new Shift("merenda", 16, 18, 4, new ArrayList<>(Arrays.asList("John Doe", "Satan")), new ArrayList(), workingDay.getDate()));
                    // This list holds six entries, four of them empty strings.
                    subscriber.onNext(new Shift("cena", 20, 23, 10, new ArrayList<>(Arrays.asList("John Doe", "Satan", "","","","")), new ArrayList(), workingDay.getDate()));
            }
            subscriber.onCompleted();
        });
    }
}
