/*
 * Loads the moover's pending speditions from GET /plugin/moover.pendingMooves and emits each one
 * as a Spedition. This is the same request FetchPendingSpeditions makes through its own interface.
 * The constructor registers the List<BaasObject<Spedition>> deserializer on the ApiComponent's
 * factory before building the service.
 */
package com.lordemex.moover.user.io.eldavik.mooves.strategies;

import com.google.gson.reflect.TypeToken;
import com.lordemex.model.Spedition;
import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.api.eldavik.json.BaasObject;
import com.lordemex.moover.api.eldavik.json.BaasRestFactory;
import com.lordemex.moover.api.eldavik.json.deserializers.BaasResponseDeserializer;
import com.lordemex.moover.api.eldavik.json.response.BaasResponse;
import com.lordemex.moover.user.io.mooves.strategies.CurrentSpeditionManager;
import com.lordemex.moover.user.io.mooves.strategies.FetchCurrentSpeditionStrategy;

import java.util.List;

import javax.inject.Inject;

import retrofit.http.GET;

import rx.Observable;

public class FetchCurrentSpedition implements FetchCurrentSpeditionStrategy {

    private CurrentSpeditionManager manager;
    private PendingMoovesService service;

    @Inject
    public FetchCurrentSpedition(ApiComponent apiComponent, CurrentSpeditionManager manager) {
        this.manager = manager;
        // The adapter is registered on the factory before adapter() builds the service that reads
        // replies into BaasResponse<Spedition>.
        BaasRestFactory factory = apiComponent.factory()
                .registerTypeAdapter(new TypeToken<List<BaasObject<Spedition>>>() {
                        }.getType(),
                        new BaasResponseDeserializer<>(Spedition.class, "yyyy-MM-dd HH:mm:ss z"));

        service = factory.adapter().create(PendingMoovesService.class);
    }

    @Override
    public Observable<Spedition> fetchCurrentSpedition() {
        // Every entry of the data list is emitted, so the stream can yield several speditions or
        // none. Callers expecting one current spedition get whatever order the server returns.
        return service.retrieveSpedition()
                .flatMap(baasResponse -> Observable.from(baasResponse.getData()))
                .map(baasObject -> baasObject.getObject());
    }

    interface PendingMoovesService {
        @GET("/plugin/moover.pendingMooves")
        Observable<BaasResponse<Spedition>> retrieveSpedition();
    }
}
