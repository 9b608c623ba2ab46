/*
 * Dagger module that supplies AcceptSpeditionStrategyRetrofit by passing an ApiComponent and a
 * CurrentSpeditionManager to its constructor.
 */
package com.lordemex.moover.user.DI.module;

import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.user.io.eldavik.mooves.strategies.AcceptSpeditionStrategyRetrofit;
import com.lordemex.moover.user.io.mooves.strategies.CurrentSpeditionManager;

import dagger.Provides;

@dagger.Module
public class UserIOStrategiesModule {

    /**
     * Unscoped, so every request builds a new strategy object.
     */
    @Provides
    public AcceptSpeditionStrategyRetrofit acceptSpeditionRetrofit(ApiComponent api,
                         CurrentSpeditionManager manager) {
        return new AcceptSpeditionStrategyRetrofit(api,manager);
    }
}
