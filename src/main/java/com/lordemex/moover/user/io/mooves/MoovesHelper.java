package com.lordemex.moover.user.io.mooves;

import com.lordemex.model.Spedition;
import com.lordemex.moover.shipping.old.sign.Sign;

import rx.Observable;

/**
 * Entry point for spedition operations; every result arrives as an Observable.
 */
public interface MoovesHelper {
    public Observable<Spedition> acceptSpedition(String url, Spedition spedition);
    public Observable<Spedition> acceptSpedition(String token, String id);

    /**
     * Looks up the current spedition for the given token.
     */
    public Observable<Spedition> currentSpedition(String token);
    /**
     * Completes the current spedition using the supplied Sign.
     */
    public Observable<Spedition> completeCurrentSpedition(Sign sign);
}
