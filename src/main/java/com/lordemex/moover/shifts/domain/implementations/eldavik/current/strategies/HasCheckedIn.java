/*
 * Asks the backend whether the current user has checked in and exposes the answer as an Rx stream
 * of booleans. The constructor registers a deserializer for wrapped CheckedIn records and creates
 * the Retrofit service. hasCheckedIn() unwraps each record in the response's data list and maps it
 * to its booked flag.
 */
package com.lordemex.moover.shifts.domain.implementations.eldavik.current.strategies;

import com.google.gson.reflect.TypeToken;
import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.api.eldavik.json.BaasObject;
import com.lordemex.moover.api.eldavik.json.BaasRestFactory;
import com.lordemex.moover.api.eldavik.json.deserializers.BaasResponseDeserializer;
import com.lordemex.moover.api.eldavik.json.response.BaasResponse;
import com.lordemex.moover.shifts.domain.checkin.strategies.HasCheckedInStrategy;

import java.util.List;

import javax.inject.Inject;

import retrofit.http.GET;

import rx.Observable;

public class HasCheckedIn implements HasCheckedInStrategy {

    interface HasCheckedInService {
        @GET("/plugin/moover.hasCheckedIn")
        Observable<BaasResponse<CheckedIn>> hasCheckedIn();
    }
    private HasCheckedInService service;
    @Inject
    public HasCheckedIn(ApiComponent apiComponent) {
        // The adapter is keyed by the List<BaasObject<CheckedIn>> type, so the data list parses
        // into CheckedIn records.
        BaasRestFactory factory =
                apiComponent.factory()
                        .registerTypeAdapter(
                                new TypeToken<List<BaasObject<CheckedIn>>>(){}.getType(),
                                new BaasResponseDeserializer<>(CheckedIn.class, "yyyy-mm-dd")
                        );
        service = factory.adapter().create(HasCheckedInService.class);
    }

    @Override
    public Observable<Boolean> hasCheckedIn() {
        // Emits one boolean per data entry. An empty data list emits nothing and just completes,
        // so a subscriber's onNext never runs and it gets no answer either way.
        return service.hasCheckedIn()
                .flatMap(shiftBaasResponse -> Observable.from(shiftBaasResponse.getData()))
                .map(checkedInBaasObject -> checkedInBaasObject.getObject().hasCheckedIn());
    }

    /**
     * Filled in by the registered deserializer; hasCheckedIn() returns the booked field as it is.
     */
    class CheckedIn {
        boolean booked;
        public boolean hasCheckedIn() { return booked; }
    }
}
