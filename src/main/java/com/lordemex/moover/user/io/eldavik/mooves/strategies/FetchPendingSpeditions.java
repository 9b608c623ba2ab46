/*
 * Fetches pending speditions with GET /plugin/moover.pendingMooves and emits them one by one as
 * Spedition values. Before creating the service, the constructor registers the
 * List<BaasObject<Spedition>> deserializer on the ApiComponent's factory, using the same date
 * pattern as the other strategies here.
 */
package com.lordemex.moover.user.io.eldavik.mooves.strategies;

import com.google.gson.reflect.TypeToken;
import com.lordemex.model.Spedition;
import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.api.eldavik.json.BaasObject;
import com.lordemex.moover.api.eldavik.json.BaasRestFactory;
import com.lordemex.moover.api.eldavik.json.deserializers.BaasResponseDeserializer;
import com.lordemex.moover.api.eldavik.json.response.BaasResponse;
import com.lordemex.moover.user.io.mooves.strategies.FetchPendingSpeditionsStrategy;

import java.util.List;

import javax.inject.Inject;

import retrofit.http.GET;

import rx.Observable;

public class FetchPendingSpeditions implements FetchPendingSpeditionsStrategy {

    private PendingMoovesService service;

    @Inject
    public FetchPendingSpeditions(ApiComponent apiComponent) {
        BaasRestFactory factory = apiComponent.factory()
                .registerTypeAdapter(new TypeToken<List<BaasObject<Spedition>>>() {
                        }.getType(),
                        new BaasResponseDeserializer<>(Spedition.class, "yyyy-MM-dd HH:mm:ss z"));

        service = factory.adapter().create(PendingMoovesService.class);
    }

    @Override
    public Observable<Spedition> fetchPendingSpeditions() {
        // The reply's data list is flattened: a reply with three entries yields three Speditions,
        // and an empty one completes without emitting.
        return service.retrieveSpedition()
                .flatMap(baasResponse -> Observable.from(baasResponse.getData()))
                .map(baasObject -> baasObject.getObject());
    }

    /**
     * This is a distinct nested type from the same-named interface in FetchCurrentSpedition,
     * though both map to the same endpoint.
     */
    interface PendingMoovesService {
        @GET("/plugin/moover.pendingMooves")
        Observable<BaasResponse<Spedition>> retrieveSpedition();
    }

}
