/*
 * Declares a check, emitted as a Boolean, of whether the user has checked in.
 */
package com.lordemex.moover.shifts.domain.checkin.strategies;

import rx.Observable;

public interface HasCheckedInStrategy {
    Observable<Boolean> hasCheckedIn();
}
