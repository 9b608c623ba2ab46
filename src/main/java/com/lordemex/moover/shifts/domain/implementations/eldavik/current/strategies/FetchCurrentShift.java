/*
 * Fetches the user's current shift from the backend plugin endpoint as an Rx stream. The
 * constructor registers a Gson type adapter for the list of wrapped shifts on a factory taken from
 * the injected component, then builds a Retrofit service from that factory. currentShift() calls
 * the service and unwraps each entry of the response's data list into a plain CurrentShift.
 */
package com.lordemex.moover.shifts.domain.implementations.eldavik.current.strategies;

import com.google.gson.reflect.TypeToken;
import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.api.eldavik.json.BaasObject;
import com.lordemex.moover.api.eldavik.json.BaasRestFactory;
import com.lordemex.moover.api.eldavik.json.deserializers.BaasResponseDeserializer;
import com.lordemex.moover.api.eldavik.json.response.BaasResponse;
import com.lordemex.moover.shifts.domain.checkin.model.CurrentShift;
import com.lordemex.moover.shifts.domain.checkin.strategies.CurrentShiftStrategy;

import java.util.List;

import javax.inject.Inject;

import retrofit.http.GET;

import rx.Observable;

public class FetchCurrentShift implements CurrentShiftStrategy {

    interface CheckInService {
        @GET("/plugin/moover.currentShift")
        Observable<BaasResponse<CurrentShift>> currentShift();
    }
    /**
     * Built once in the constructor and reused by every currentShift() call.
     */
    private CheckInService service;
    @Inject
    public FetchCurrentShift(ApiComponent apiComponent) {
        // The deserializer is registered for exactly the List<BaasObject<CurrentShift>> type, so
        // the response's data list parses into CurrentShift objects, with dates read in the given
        // pattern.
        BaasRestFactory factory =
                apiComponent.factory()
                        .registerTypeAdapter(
                                new TypeToken<List<BaasObject<CurrentShift>>>(){}.getType(),
                                new BaasResponseDeserializer<>(CurrentShift.class, "yyyy-MM-dd")
                        );
        service = factory.adapter().create(CheckInService.class);
    }

    @Override
    public Observable<CurrentShift> currentShift() {
        // flatMap emits one item per entry in getData(), so a response holding two entries yields
        // two CurrentShift values, and an empty list completes with none.
        return service.currentShift()
                .flatMap(shiftBaasResponse -> Observable.from(shiftBaasResponse.getData()))
                .map(baasObject -> baasObject.getObject());
    }
}
