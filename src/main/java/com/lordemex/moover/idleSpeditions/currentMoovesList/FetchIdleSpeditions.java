/*
 * Fetches idle speditions from the backend's idleMooves plugin endpoint and emits them one by one.
 * The constructor teaches the REST factory to parse the response list, including its date format,
 * and builds the Retrofit service once. fetchIdleSpeditions then unwraps each response into single
 * Spedition objects.
 */
package com.lordemex.moover.idleSpeditions.currentMoovesList;

import com.google.gson.reflect.TypeToken;
import com.lordemex.model.Spedition;
import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.api.eldavik.json.BaasObject;
import com.lordemex.moover.api.eldavik.json.BaasRestFactory;
import com.lordemex.moover.api.eldavik.json.deserializers.BaasResponseDeserializer;
import com.lordemex.moover.api.eldavik.json.response.BaasResponse;

import java.util.List;

import javax.inject.Inject;

import retrofit.http.GET;

import rx.Observable;

public class FetchIdleSpeditions {

    private PendingSpeditionService service;


    @Inject
    public FetchIdleSpeditions(ApiComponent apiComponent) {
        // The type token names the list-of-wrapped-speditions type, so the deserializer is picked
        // for that type; its date pattern decides how timestamps in the response are parsed.
        BaasRestFactory factory = apiComponent.factory()
                .registerTypeAdapter(new TypeToken<List<BaasObject<Spedition>>>() {
                }.getType(), new BaasResponseDeserializer<>(Spedition.class, "yyyy-MM-dd HH:mm:ss z"));
        service = factory.adapter().create(PendingSpeditionService.class);
    }

    public Observable<Spedition> fetchIdleSpeditions() {
        // One response becomes many emissions: the data list is split in order, then each wrapper
        // is reduced to its Spedition, so a response with three entries yields three items.
        return service.retrieveSpedition()
                .flatMap(speditionBaasResponse -> Observable.from(speditionBaasResponse.getData()))
                .map(BaasObject::getObject);
    }

    interface PendingSpeditionService {
        @GET("/plugin/moover.idleMooves")
        Observable<BaasResponse<Spedition>> retrieveSpedition();
    }
}
