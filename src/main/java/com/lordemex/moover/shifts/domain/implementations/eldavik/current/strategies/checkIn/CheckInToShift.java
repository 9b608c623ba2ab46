/*
 * Checks the user in to a given shift by posting the shift id as a form field to the backend
 * plugin, and returns the resulting shift as an Rx stream. The constructor registers a
 * deserializer for wrapped CurrentShift records and builds the Retrofit service. checkInToShift()
 * issues the POST and unwraps each entry in the response's data list.
 */
package com.lordemex.moover.shifts.domain.implementations.eldavik.current.strategies.checkIn;

import com.google.gson.reflect.TypeToken;
import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.api.eldavik.json.BaasObject;
import com.lordemex.moover.api.eldavik.json.BaasRestFactory;
import com.lordemex.moover.api.eldavik.json.deserializers.BaasResponseDeserializer;
import com.lordemex.moover.api.eldavik.json.response.BaasResponse;
import com.lordemex.moover.shifts.domain.checkin.model.CurrentShift;
import com.lordemex.moover.shifts.domain.checkin.strategies.CheckInToShiftStrategy;

import java.util.List;

import javax.inject.Inject;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import rx.Observable;

public class CheckInToShift implements CheckInToShiftStrategy {

    interface CheckInService {
        @FormUrlEncoded
        @POST("/plugin/moover.checkIn")
        Observable<BaasResponse<CurrentShift>> checkIn(@Field("shiftId") String shiftId);
    }
    private CheckInService service;
    @Inject
    public CheckInToShift(ApiComponent apiComponent) {
        BaasRestFactory factory =
                apiComponent.factory()
                        .registerTypeAdapter(
                                new TypeToken<List<BaasObject<CurrentShift>>>(){}.getType(),
                                new BaasResponseDeserializer<>(CurrentShift.class, "yyyy-mm-dd")
                        );
        // Created once per instance; every check-in call reuses it.
        service = factory.adapter().create(CheckInService.class);
    }

    @Override
    public Observable<CurrentShift> checkInToShift(String shiftId) {
        // No request is sent until the Observable is subscribed. Each entry in getData() becomes
        // one CurrentShift, so CheckInBroadcastReceiver's doOnNext fires once per entry.
        return service.checkIn(shiftId)
                .flatMap(shiftBaasResponse -> Observable.from(shiftBaasResponse.getData()))
                .map(baasObject -> baasObject.getObject());
    }
}
