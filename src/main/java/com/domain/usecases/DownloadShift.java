/*
 * Use-case contract that emits a single shift looked up by its id.
 */
package com.domain.usecases;

import com.lordemex.model.Shift;

import rx.Observable;

public interface DownloadShift {

    Observable<Shift> getShiftById(String shiftId);
}
