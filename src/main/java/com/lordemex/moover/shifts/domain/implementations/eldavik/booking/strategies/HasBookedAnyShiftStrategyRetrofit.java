/*
 * Tells whether the user has booked any shift by calling a check endpoint whose reply carries a
 * booked flag. The constructor registers a deserializer for lists of wrapped HasBooked objects and
 * builds the service from the returned factory. hasShift logs the size of the data list and maps
 * its first entry to the flag.
 */
package com.lordemex.moover.shifts.domain.implementations.eldavik.booking.strategies;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.api.eldavik.json.BaasObject;
import com.lordemex.moover.api.eldavik.json.BaasRestFactory;
import com.lordemex.moover.api.eldavik.json.deserializers.BaasResponseDeserializer;
import com.lordemex.moover.api.eldavik.json.response.BaasResponse;
import com.lordemex.moover.shifts.domain.booking.strategies.HasBookedAnyShiftStrategy;

import java.lang.reflect.Type;
import java.util.List;

import javax.inject.Inject;

import retrofit.http.GET;

import rx.Observable;

public class HasBookedAnyShiftStrategyRetrofit implements HasBookedAnyShiftStrategy {

	private CheckShiftService service;
	private final String pattern = "yyyy-MM-dd";

	@Inject
	public HasBookedAnyShiftStrategyRetrofit(ApiComponent apiComponent) {
		BaasRestFactory factory = apiComponent.factory();
		final Type boolType = new TypeToken<List<BaasObject<HasBooked>>>(){}.getType();
		factory = factory.registerTypeAdapter(boolType, new BaasResponseDeserializer<>(HasBooked.class, pattern));
		service = factory.adapter().create(CheckShiftService.class);
	}

	@Override
	public Observable<Boolean> hasShift(String userId) {
		return service
				.queryShifts()
				.map(shiftBaasResponse -> {
					Log.d("SHIFT", String.valueOf(shiftBaasResponse.getData().size()));
					// A reply whose first entry has booked true emits true; an empty data list
					// makes get(0) throw, ending the stream with onError.
					return shiftBaasResponse.getData().get(0).getObject().isBooked();
				});
	}

	interface CheckShiftService {

		@GET("/plugin/moover.isSignedForAShift")
		Observable<BaasResponse<HasBooked>> queryShifts();
	}

	/**
	 * Gson fills booked from the entry's JSON; if that field is absent it keeps the primitive
	 * default, false.
	 */
	class HasBooked {

		boolean booked;

		public boolean isBooked() {
			return booked;
		}
	}
}
