/*
 * Implements the user IO contract by forwarding each moves operation unchanged to the injected
 * MoovesHelper. The returned Observables belong to the helper, so when work runs and how errors
 * appear are decided there.
 */
package com.lordemex.moover.user.io.eldavik;

import com.lordemex.model.Spedition;
import com.lordemex.moover.shipping.old.sign.Sign;
import com.lordemex.moover.user.io.UserIO;
import com.lordemex.moover.user.io.mooves.MoovesHelper;

import javax.inject.Inject;

import rx.Observable;

public class EldavikUserIO implements UserIO {

    /**
     * Set once in the constructor. The module passes a BaasMoovesHelper, but the constructor
     * accepts any MoovesHelper.
     */
    private MoovesHelper baasMoovesHelper;

    @Inject
    public EldavikUserIO(MoovesHelper baasMoovesHelper) {
        this.baasMoovesHelper = baasMoovesHelper;
    }

    @Override
    public Observable<Spedition> acceptSpedition(String userId, Spedition spedition) {
        return baasMoovesHelper.acceptSpedition(userId, spedition);
    }

    @Override
    public Observable<Spedition> acceptSpedition(String userId, String speditionId) {
        return baasMoovesHelper.acceptSpedition(userId, speditionId);
    }

    @Override
    public Observable<Spedition> completeCurrentSpedition(Sign sign) {
        return baasMoovesHelper.completeCurrentSpedition(sign);
    }

    @Override
    public Observable<Long> checkOutEarnings() {
        return null;
    }

    @Override
    public Observable<Spedition> currentSpedition(String userId) {
        return baasMoovesHelper.currentSpedition(userId);
    }
}
