/*
 * Fetches the user's next booked shift as a single ShiftBlueprint. The constructor registers a
 * day-precision deserializer for lists of wrapped blueprints and builds the service from the
 * factory returned by that registration. fetchNextShift requests the next-shift endpoint and keeps
 * only the first data entry.
 */
package com.lordemex.moover.shifts.domain.implementations.eldavik.booking.strategies;

import com.google.gson.reflect.TypeToken;
import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.api.eldavik.json.BaasObject;
import com.lordemex.moover.api.eldavik.json.BaasRestFactory;
import com.lordemex.moover.api.eldavik.json.deserializers.BaasResponseDeserializer;
import com.lordemex.moover.api.eldavik.json.response.BaasResponse;
import com.lordemex.moover.shifts.domain.booking.model.ShiftBlueprint;
import com.lordemex.moover.shifts.domain.booking.strategies.FetchNextBookedShiftStrategy;

import java.lang.reflect.Type;
import java.util.List;

import javax.inject.Inject;

import retrofit.http.GET;

import rx.Observable;

public class FetchNextBookedShift implements FetchNextBookedShiftStrategy {

	private final String pattern = "yyyy-MM-dd";
	private FetchShiftService service;

	@Inject
	public FetchNextBookedShift(ApiComponent apiComponent) {
		BaasRestFactory factory = apiComponent.factory();

		Type type = new TypeToken<List<BaasObject<ShiftBlueprint>>>(){}.getType();
		final BaasResponseDeserializer<ShiftBlueprint> deserializer = new BaasResponseDeserializer<>(ShiftBlueprint.class, pattern);
		// The reassigned factory is the one adapter() is called on, so this registration has to
		// happen first.
		factory = factory.registerTypeAdapter(type, deserializer);

		service = factory.adapter().create(FetchShiftService.class);
	}

	@Override
	public Observable<ShiftBlueprint> fetchNextShift(String userID) {
		return service
				.nextShift()
				.map(shiftBaasResponse -> shiftBaasResponse.getData().get(0).getObject());
	}

	interface FetchShiftService {

		@GET("/plugin/moover.nextShift")
		Observable<BaasResponse<ShiftBlueprint>> nextShift();
	}
}
