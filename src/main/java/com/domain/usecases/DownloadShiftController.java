/*
 * Implements DownloadShift by passing the id lookup straight to the injected ShiftRepository and
 * returning its Observable unchanged, with no mapping or caching.
 */
package com.domain.usecases;

import com.domain.ShiftRepository;
import com.lordemex.model.Shift;

import rx.Observable;

public class DownloadShiftController implements DownloadShift{

    private ShiftRepository repository;

    public DownloadShiftController(ShiftRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<Shift> getShiftById(String shiftId) {
        return repository.getShiftById(shiftId);
    }
}
