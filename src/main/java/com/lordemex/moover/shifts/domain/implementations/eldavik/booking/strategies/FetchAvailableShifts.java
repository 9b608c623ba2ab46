/*
 * Fetches the shifts open for booking and emits them one ShiftBlueprint at a time. The constructor
 * registers a day-precision deserializer for lists of wrapped blueprints on the shared factory and
 * creates the service from the result. availableShifts issues the GET and flattens the response's
 * data list.
 */
package com.lordemex.moover.shifts.domain.implementations.eldavik.booking.strategies;

import com.google.gson.reflect.TypeToken;
import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.api.eldavik.json.BaasObject;
import com.lordemex.moover.api.eldavik.json.BaasRestFactory;
import com.lordemex.moover.api.eldavik.json.deserializers.BaasResponseDeserializer;
import com.lordemex.moover.api.eldavik.json.response.BaasResponse;
import com.lordemex.moover.shifts.domain.booking.model.ShiftBlueprint;
import com.lordemex.moover.shifts.domain.booking.strategies.FetchAvailableShiftsStrategy;

import java.lang.reflect.Type;
import java.util.List;

import javax.inject.Inject;

import retrofit.http.GET;

import rx.Observable;

public class FetchAvailableShifts implements FetchAvailableShiftsStrategy {

	private AvailableShiftService service;

	@Inject
	public FetchAvailableShifts(ApiComponent apiComponent) {
		BaasRestFactory factory = apiComponent.factory();
		// The anonymous TypeToken subclass keeps the generic argument that erasure would drop, so
		// the deserializer is bound to exactly List<BaasObject<ShiftBlueprint>>.
		final Type type = new TypeToken<List<BaasObject<ShiftBlueprint>>>() {
		}.getType();
		factory = factory.registerTypeAdapter(type, new BaasResponseDeserializer<>(ShiftBlueprint.class, "yyyy-MM-dd"));
		service = factory.adapter().create(AvailableShiftService.class);
	}

	@Override
	public Observable<ShiftBlueprint> availableShifts() {
		// Each data entry becomes one emission; an empty list completes with nothing emitted.
		return service
				.availableShifts()
				.flatMap(shiftBaasResponse -> Observable.from(shiftBaasResponse.getData()))
				.map(baasObjects -> baasObjects.getObject());
	}

	interface AvailableShiftService {

		@GET("/plugin/moover.availableShifts")
		Observable<BaasResponse<ShiftBlueprint>> availableShifts();
	}
}
