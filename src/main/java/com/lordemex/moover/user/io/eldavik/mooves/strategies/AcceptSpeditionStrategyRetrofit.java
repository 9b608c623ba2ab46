/*
 * Accepts a spedition on the backend by POSTing its moove id as the form field mooveId to
 * /plugin/spedition.accept, then unwraps the reply into Spedition values. The constructor
 * registers a deserializer for List<BaasObject<Spedition>> on the factory taken from the
 * ApiComponent, and only then builds the Retrofit service. Both accept overloads share that one
 * configured service.
 */
package com.lordemex.moover.user.io.eldavik.mooves.strategies;

import com.google.gson.reflect.TypeToken;
import com.lordemex.model.Spedition;
import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.api.eldavik.json.BaasObject;
import com.lordemex.moover.api.eldavik.json.BaasRestFactory;
import com.lordemex.moover.api.eldavik.json.deserializers.BaasResponseDeserializer;
import com.lordemex.moover.api.eldavik.json.response.BaasResponse;
import com.lordemex.moover.user.io.mooves.strategies.AcceptSpeditionStrategy;
import com.lordemex.moover.user.io.mooves.strategies.CurrentSpeditionManager;

import java.util.List;

import javax.inject.Inject;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import rx.Observable;

public class AcceptSpeditionStrategyRetrofit implements AcceptSpeditionStrategy {

    private CurrentSpeditionManager manager;
    private AcceptSpeditionService service;

    @Inject
    public AcceptSpeditionStrategyRetrofit(ApiComponent apiComponent, CurrentSpeditionManager manager) {
        this.manager = manager;
        // The deserializer is registered on the factory before adapter() creates the service,
        // which declares its replies as BaasResponse<Spedition>. The date pattern is passed to the
        // deserializer unchanged.
        BaasRestFactory factory = apiComponent.factory()
                .registerTypeAdapter(new TypeToken<List<BaasObject<Spedition>>>() {
                        }.getType(),
                        new BaasResponseDeserializer<>(Spedition.class, "yyyy-MM-dd HH:mm:ss z"));

        service = factory.adapter().create(AcceptSpeditionService.class);
    }

    @Override
    public Observable<Spedition> acceptSpedition(String userId, Spedition spedition) {
        // Each BaasObject in the reply's data list becomes one emitted Spedition, so an empty list
        // completes with no items.
        return service.acceptSpedition(spedition.getMooveId())
                .flatMap(baasResponse -> Observable.from(baasResponse.getData()))
                .map(baasObject -> baasObject.getObject());
    }

    @Override
    public Observable<Spedition> acceptSpedition(String userId, String id) {
        return service.acceptSpedition(id)
                .flatMap(baasResponse -> Observable.from(baasResponse.getData()))
                .map(baasObject -> baasObject.getObject());
    }

    interface AcceptSpeditionService {
        @FormUrlEncoded
        @POST("/plugin/spedition.accept")
        Observable<BaasResponse<Spedition>> acceptSpedition(@Field("mooveId") String mooveId);
    }
}
