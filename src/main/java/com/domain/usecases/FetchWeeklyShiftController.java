/*
 * Implements FetchWeeklyShifts by asking the repository for a week's list of shifts and flattening
 * each emitted list into single Shift emissions. The argument order differs: this method takes
 * user then day, while weeklyShifts takes day then user.
 */
package com.domain.usecases;

import com.domain.ShiftRepository;
import com.lordemex.model.Shift;

import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class FetchWeeklyShiftController implements FetchWeeklyShifts {

    private ShiftRepository repository;

    public FetchWeeklyShiftController(ShiftRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<Shift> fetchFreeShifts(final String user, final Date day) {
        return repository.weeklyShifts(day, user)
                .flatMap(new Func1<List<Shift>, Observable<Shift>>() {
                    @Override
                    public Observable<Shift> call(List<Shift> shifts) {
                        // Emits each element in list order; an empty list emits nothing for that
                        // batch.
                        return Observable.from(shifts);
                    }
                });
    }
}
