/*
 * Loads the shifts the user has booked and delivers them as one list. The constructor registers a
 * day-precision deserializer for lists of wrapped ShiftBlueprint values on the shared factory and
 * builds the service from the returned factory. bookedShiftsBlueprints unwraps each data entry and
 * gathers them with toList.
 */
package com.lordemex.moover.shifts.domain.implementations.eldavik.booking.strategies;

import com.google.gson.reflect.TypeToken;
import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.api.eldavik.json.BaasObject;
import com.lordemex.moover.api.eldavik.json.BaasRestFactory;
import com.lordemex.moover.api.eldavik.json.deserializers.BaasResponseDeserializer;
import com.lordemex.moover.api.eldavik.json.response.BaasResponse;
import com.lordemex.moover.shifts.domain.booking.model.ShiftBlueprint;
import com.lordemex.moover.shifts.domain.booking.strategies.FetchBookedShiftsStrategy;

import java.lang.reflect.Type;
import java.util.List;

import javax.inject.Inject;

import retrofit.http.GET;

import rx.Observable;

public class FetchBookedShiftsStrategyRetrofit implements FetchBookedShiftsStrategy {

	/**
	 * Field initializers run before the constructor body, so this pattern is already set when the
	 * deserializer is created below.
	 */
	private String  pattern = "yyyy-MM-dd";
	private BookedShiftsService service;

	@Inject
	public FetchBookedShiftsStrategyRetrofit(ApiComponent apiComponent) {
		BaasRestFactory factory = apiComponent.factory();
		Type type = new TypeToken<List<BaasObject<ShiftBlueprint>>>() {}.getType();
		factory = factory.registerTypeAdapter(type, new BaasResponseDeserializer<>(ShiftBlueprint.class, pattern));
		service = factory.adapter().create(BookedShiftsService.class);
	}

	@Override
	public Observable<List<ShiftBlueprint>> bookedShiftsBlueprints(String userID) {
		// toList waits for completion and emits a single list; an empty data array gives an empty
		// list rather than no emission.
		return service.queryShifts()
				.flatMap(shiftBaasResponse -> Observable.from(shiftBaasResponse.getData()))
				.map(baasObjects -> baasObjects.getObject())
				.toList();
	}

	interface BookedShiftsService {

		@GET("/plugin/moover.bookedShifts")
		Observable<BaasResponse<ShiftBlueprint>> queryShifts();
	}
}
