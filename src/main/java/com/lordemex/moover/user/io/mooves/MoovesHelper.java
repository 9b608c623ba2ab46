/*
 * Declares spedition operations as rx Observables: accept by object or id, look up a user's
 * current spedition, and complete the current one with a Sign.
 */
package com.lordemex.moover.user.io.mooves;

import com.lordemex.model.Spedition;
import com.lordemex.moover.shipping.old.sign.Sign;

import rx.Observable;

public interface MoovesHelper {
    public Observable<Spedition> acceptSpedition(String userId, Spedition spedition);
    public Observable<Spedition> acceptSpedition(String userId, String id);

    /**
     * Looks up the current spedition for the given user id.
     */
    public Observable<Spedition> currentSpedition(String userId);
    public Observable<Spedition> completeCurrentSpedition(Sign sign);
}
