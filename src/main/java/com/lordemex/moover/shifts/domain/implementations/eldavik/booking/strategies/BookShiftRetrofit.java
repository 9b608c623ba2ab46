/*
 * Posts a booking request for one shift and turns the reply into BookedShift objects. The
 * constructor registers a day-precision deserializer for lists of wrapped BookedShift values on
 * the shared REST factory, then builds the service from the factory that call returns. bookShift
 * sends the blueprint's id and unwraps each data entry.
 */
package com.lordemex.moover.shifts.domain.implementations.eldavik.booking.strategies;

import com.google.gson.reflect.TypeToken;
import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.api.eldavik.json.BaasObject;
import com.lordemex.moover.api.eldavik.json.BaasRestFactory;
import com.lordemex.moover.api.eldavik.json.deserializers.BaasResponseDeserializer;
import com.lordemex.moover.api.eldavik.json.response.BaasResponse;
import com.lordemex.moover.shifts.domain.booking.model.BookedShift;
import com.lordemex.moover.shifts.domain.booking.model.ShiftBlueprint;
import com.lordemex.moover.shifts.domain.booking.strategies.BookShiftStrategy;

import java.lang.reflect.Type;
import java.util.List;

import javax.inject.Inject;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import rx.Observable;

public class BookShiftRetrofit implements BookShiftStrategy {

	private BookShiftService service;

	@Inject
	public BookShiftRetrofit(ApiComponent apiComponent) {
		BaasRestFactory factory = apiComponent.factory();
		Type bookedResponseType = new TypeToken<List<BaasObject<BookedShift>>>(){}.getType();
		// Registration must come before adapter() below, because the service is built from the
		// factory returned here; without it the wrapped list would not reach this deserializer.
		factory = factory.registerTypeAdapter(bookedResponseType, new BaasResponseDeserializer<>(BookedShift.class, "yyyy-MM-dd"));
		service = factory.adapter().create(BookShiftService.class);
	}

	@Override
	public Observable<BookedShift> bookShift(ShiftBlueprint shift) {
		// A reply with two data entries yields two BookedShift emissions in list order; an empty
		// data list completes without emitting anything.
		return service
				.bookShift(shift.getId())
				.flatMap(shiftBaasResponse -> Observable.from(shiftBaasResponse.getData()))
				.map(baasObject -> baasObject.getObject());
	}

	interface BookShiftService {

		/**
		 * The id goes out as a form-encoded shiftId body field of the POST.
		 */
		@FormUrlEncoded
		@POST("/plugin/moover.bookShift")
		Observable<BaasResponse<BookedShift>> bookShift(@Field("shiftId") String id);
	}
}
