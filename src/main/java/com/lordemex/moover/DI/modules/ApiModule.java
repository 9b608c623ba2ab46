/*
 * Provides the ApiComponent to the application graph, building it with a BaasApiModule set up from
 * the server and port resources and the current BaasUser token.
 */
package com.lordemex.moover.DI.modules;

import android.content.Context;

import com.eldavik.android.BaasUser;
import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.DI.components.DaggerApiComponent;
import com.lordemex.moover.R;

import dagger.Provides;

@dagger.Module
public class ApiModule {
    @Provides
    public ApiComponent component(Context context) {
        // This method has no scope, so each request for ApiComponent builds a new one and reads
        // the token again at that moment.
        return DaggerApiComponent.builder()
                .baasApiModule(new BaasApiModule(context.getResources().getString(R.string.server),
                                                 context.getResources().getInteger(R.integer.port),
                                                 BaasUser.current().getToken()))
                .build();
    }
}
