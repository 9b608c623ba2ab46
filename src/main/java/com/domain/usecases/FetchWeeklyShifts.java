/*
 * Use-case contract that emits shifts one by one for a user and a day.
 */
package com.domain.usecases;

import com.lordemex.model.Shift;

import java.util.Date;

import rx.Observable;

public interface FetchWeeklyShifts {

    Observable<Shift> fetchFreeShifts(String user, Date day);

}
