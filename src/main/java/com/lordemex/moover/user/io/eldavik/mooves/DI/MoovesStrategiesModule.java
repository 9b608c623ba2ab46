/*
 * Binds each strategy interface to a concrete implementation and passes in the API component. The
 * accept and fetch-current bindings also receive the current-spedition manager. No provides method
 * here is scoped, so every request constructs a new strategy instance.
 */
package com.lordemex.moover.user.io.eldavik.mooves.DI;

import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.user.io.eldavik.mooves.strategies.AcceptSpeditionStrategyRetrofit;
import com.lordemex.moover.user.io.eldavik.mooves.strategies.CompleteSpedition;
import com.lordemex.moover.user.io.eldavik.mooves.strategies.FetchCurrentSpedition;
import com.lordemex.moover.user.io.eldavik.mooves.strategies.FetchPendingSpeditions;
import com.lordemex.moover.user.io.mooves.strategies.AcceptSpeditionStrategy;
import com.lordemex.moover.user.io.mooves.strategies.CompleteCurrentSpeditionStrategy;
import com.lordemex.moover.user.io.mooves.strategies.CurrentSpeditionManager;
import com.lordemex.moover.user.io.mooves.strategies.FetchCurrentSpeditionStrategy;
import com.lordemex.moover.user.io.mooves.strategies.FetchPendingSpeditionsStrategy;

import dagger.Provides;

@dagger.Module
public class MoovesStrategiesModule {

    @Provides
    public AcceptSpeditionStrategy acceptSpedition(ApiComponent apiComponent, CurrentSpeditionManager current) {
        // Results must be non-null; the matching factory throws NullPointerException if a provides
        // method here returns null.
        return new AcceptSpeditionStrategyRetrofit(apiComponent, current);
    }

    @Provides
    public CompleteCurrentSpeditionStrategy currentSpeditionStrategy(ApiComponent apiComponent) {
        return new CompleteSpedition(apiComponent);
    }

    @Provides
    public FetchCurrentSpeditionStrategy fetchCurrentSpedition(ApiComponent apiComponent, CurrentSpeditionManager current) {
        return new FetchCurrentSpedition(apiComponent,current);
    }

    @Provides public FetchPendingSpeditionsStrategy fetchPendingSpeditionsStrategy(ApiComponent apiComponent){
        return new FetchPendingSpeditions(apiComponent);
    }


}
