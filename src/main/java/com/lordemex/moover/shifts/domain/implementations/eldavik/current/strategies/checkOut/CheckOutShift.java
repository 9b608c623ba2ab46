/*
 * Checks the signed-in user out of the current shift through a server plugin call. The constructor
 * registers a deserializer for lists of wrapped CheckedOut objects on the API factory and builds
 * the Retrofit service from that factory. checkOut then posts an empty body and maps each returned
 * object to its booked flag.
 */
package com.lordemex.moover.shifts.domain.implementations.eldavik.current.strategies.checkOut;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.api.eldavik.json.BaasObject;
import com.lordemex.moover.api.eldavik.json.BaasRestFactory;
import com.lordemex.moover.api.eldavik.json.deserializers.BaasResponseDeserializer;
import com.lordemex.moover.api.eldavik.json.response.BaasResponse;
import com.lordemex.moover.shifts.domain.checkin.strategies.CheckOutShiftStrategy;

import java.util.List;

import javax.inject.Inject;

import retrofit.http.Body;
import retrofit.http.POST;

import rx.Observable;

public class CheckOutShift implements CheckOutShiftStrategy {

    private CheckOutService service;

    @Inject
    public CheckOutShift(ApiComponent apiComponent) {

        BaasRestFactory factory = apiComponent.factory()
                                              .registerTypeAdapter(new TypeToken<List<BaasObject<CheckedOut>>>() {
                                              }.getType(),
                                                                   new BaasResponseDeserializer<>(CheckedOut.class,
                                                                                                  "yyyy-mm-dd"));

        service = factory.adapter().create(CheckOutService.class);
    }

    @Override
    public Observable<Boolean> checkOut() {

        // Emits one Boolean per object in the response data. Data holding two objects with booked
        // true and false emits true, then false; empty data completes without emitting any value.
        return service.checkOut(new JsonObject())
                      .flatMap(shiftBaasResponse -> Observable.from(shiftBaasResponse.getData()))
                      .map(checkedOutBaasObject -> checkedOutBaasObject.getObject()
                                                                       .hasCheckedOut());
    }

    class CheckedOut {

        /**
         * Gson fills this from the response's booked field, and it stays false when the field is
         * absent.
         */
        boolean booked;

        public boolean hasCheckedOut() {
            return booked;
        }
    }

    interface CheckOutService {

        // an empty JSON object: the HTTP client refuses a POST without a body
        @POST("/plugin/moover.checkOut")
        Observable<BaasResponse<CheckedOut>> checkOut(@Body JsonObject empty);
    }
}
