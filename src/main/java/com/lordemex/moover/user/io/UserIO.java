/*
 * Adds an earnings check-out stream to the moves operations that UserIO inherits from
 * MoovesHelper.
 */
package com.lordemex.moover.user.io;

import com.lordemex.moover.user.io.mooves.MoovesHelper;

import rx.Observable;

public interface UserIO extends MoovesHelper {
    Observable<Long> checkOutEarnings();
}
