/*
 * Implements the moves operations by asking the strategies component for a strategy on every call
 * and then delegating to it. With the component built by DaggerBaasMoovesStrategiesComponent, each
 * call gets a newly built strategy with its own API component and, where needed, its own
 * current-spedition manager. Nothing is kept between calls.
 */
package com.lordemex.moover.user.io.eldavik.mooves;

import com.lordemex.model.Spedition;
import com.lordemex.moover.shipping.old.sign.Sign;
import com.lordemex.moover.user.io.eldavik.mooves.DI.BaasMoovesStrategiesComponent;
import com.lordemex.moover.user.io.mooves.MoovesHelper;
import com.lordemex.moover.user.io.mooves.strategies.AcceptSpeditionStrategy;
import com.lordemex.moover.user.io.mooves.strategies.CompleteCurrentSpeditionStrategy;
import com.lordemex.moover.user.io.mooves.strategies.FetchCurrentSpeditionStrategy;

import javax.inject.Inject;

import rx.Observable;

public class BaasMoovesHelper implements MoovesHelper {

    /**
     * Source of strategies; it is held for the helper's lifetime and queried once per operation.
     */
    private BaasMoovesStrategiesComponent ioComponent;

    @Inject
    public BaasMoovesHelper(BaasMoovesStrategiesComponent ioComponent) {
        this.ioComponent = ioComponent;
    }

    @Override
    public Observable<Spedition> acceptSpedition(String userId,Spedition spedition) {
        // Both accept overloads fetch the same strategy type; they differ only in passing the
        // whole spedition or just its id.
        AcceptSpeditionStrategy speditionWithEldavik = ioComponent.acceptSpedition();
        return speditionWithEldavik.acceptSpedition(userId, spedition);
    }
    @Override
    public Observable<Spedition> acceptSpedition(String userId,String speditionId) {
        AcceptSpeditionStrategy speditionWithEldavik = ioComponent.acceptSpedition();
        return speditionWithEldavik.acceptSpedition(userId, speditionId);
    }
    @Override
    public Observable<Spedition> completeCurrentSpedition(Sign sign) {
        CompleteCurrentSpeditionStrategy completeCurrentSpedition = ioComponent.completeCurrentSpedition();
        return completeCurrentSpedition.completeCurrentSpedition(sign);
    }


    @Override public Observable<Spedition> currentSpedition(String id) {
        FetchCurrentSpeditionStrategy fetchCurrentSpedition = ioComponent.fetchCurrentSpedition();

        return fetchCurrentSpedition.fetchCurrentSpedition();
    }
}
