/*
 * Completes the current spedition with a Sign and emits the resulting Spedition.
 */
package com.lordemex.moover.user.io.mooves.strategies;

import com.lordemex.model.Spedition;
import com.lordemex.moover.shipping.old.sign.Sign;

import rx.Observable;

public interface CompleteCurrentSpeditionStrategy {
    public Observable<Spedition> completeCurrentSpedition(Sign sign);
}
