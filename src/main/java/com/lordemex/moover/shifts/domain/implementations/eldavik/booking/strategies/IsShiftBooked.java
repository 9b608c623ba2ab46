/*
 * Asks a remote plugin endpoint whether a shift is booked and turns the reply into booleans. The
 * constructor first registers a deserializer for lists of wrapped HasBooked objects on the
 * component's REST factory. It then builds the service from that factory, so the registration has
 * to come before create. isShiftBooked posts the shift id and unpacks the response's data list.
 */
package com.lordemex.moover.shifts.domain.implementations.eldavik.booking.strategies;

import com.google.gson.reflect.TypeToken;
import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.api.eldavik.json.BaasObject;
import com.lordemex.moover.api.eldavik.json.BaasRestFactory;
import com.lordemex.moover.api.eldavik.json.deserializers.BaasResponseDeserializer;
import com.lordemex.moover.api.eldavik.json.response.BaasResponse;
import com.lordemex.moover.shifts.domain.booking.model.ShiftBlueprint;
import com.lordemex.moover.shifts.domain.booking.strategies.IsShiftBookedStrategy;

import java.util.List;

import javax.inject.Inject;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import rx.Observable;

public class IsShiftBooked implements IsShiftBookedStrategy {

    private HasBookedShiftService service;

    @Inject
    public IsShiftBooked(ApiComponent component) {
        BaasRestFactory
            factory = component.factory()
            .registerTypeAdapter(new TypeToken<List<BaasObject<HasBooked>>>(){}.getType(), new BaasResponseDeserializer<>(HasBooked.class, ""));
        service = factory.adapter().create(HasBookedShiftService.class);
    }

    @Override
    public Observable<Boolean> isShiftBooked(ShiftBlueprint shift) {
        // Emits one value per element of the response data: an empty list completes with no value,
        // and several elements give several booleans.
        return  service.hasBookedShift(shift.getId())
                .flatMap(response -> Observable.from(response.getData()))
                .map(baasObject -> baasObject.getObject().isBooked());
    }

    interface HasBookedShiftService {
        /**
         * The shift id travels as the form field shiftId in a URL-encoded POST body.
         */
        @POST("/plugin/moover.hasBookedShift")
        @FormUrlEncoded
        Observable<BaasResponse<HasBooked>> hasBookedShift(@Field("shiftId") String shiftId);
    }

    class HasBooked {
        boolean booked;

        public boolean isBooked() {
            return booked;
        }
    }
}
