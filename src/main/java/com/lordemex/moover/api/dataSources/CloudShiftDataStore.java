/*
 * Reads and updates shift records on a remote document store over HTTPS, through a Retrofit
 * interface whose calls return RxJava observables. Each method builds a request and the service
 * adds the session header. The data member of the JSON reply is decoded into Shift objects by a
 * Gson that uses the yyyy-MM-dd pattern. Date queries go out as where-clause text.
 */
package com.lordemex.moover.api.dataSources;

import com.domain.ShiftDataStore;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lordemex.model.Shift;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public class CloudShiftDataStore implements ShiftDataStore {

    /**
     * The query formatters and the Gson date format both use this, so dates in clauses and in
     * decoded shifts share one day-only form.
     */
    String pattern = "yyyy-MM-dd";
    ShiftEldavikService service;
    private final Gson gson;

    public CloudShiftDataStore(final String server, final int port, final String token) {
        this.service = buildService(server, port, token);
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setDateFormat(pattern);
        gson = gsonBuilder.create();
    }

    @Override
    public Observable<List<Shift>> getShiftsBetweenDates(Date from, Date to, String user) {

        // A new formatter per call avoids sharing SimpleDateFormat state, which is not
        // thread-safe.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        // escape the user so it cannot break out of the quoted literal
        String safeUser = user == null ? null : user.replace("\\", "\\\\").replace("'", "\\'");
        // Backslashes are doubled before quotes are escaped, so the backslash added for a quote is
        // not doubled again; a'b\ becomes a\'b\\.
        String query = "workingDay.asDate() between '" + format.format(from) + "' "
                        + "and '" + format.format(to) + "'"
                        + " and users not contains '" + safeUser + "'";

        // The anonymous TypeToken subclass keeps the List<Shift> element type that erasure drops,
        // so Gson builds Shift items rather than maps.
        Type listType = new TypeToken<List<Shift>>() {
        }.getType();

        return service.queryShifts(query).map(response ->
                (List<Shift>) gson.fromJson(response.get("data"), listType));
    }

    @Override
    public Observable<List<Shift>> getShiftsOf(Date day) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        String query = "workingDay.asDate() = '" + format.format(day) + "'";

        Type listType = new TypeToken<List<Shift>>() {
        }.getType();

        return service.queryShifts(query).map(response ->
                (List<Shift>) gson.fromJson(response.get("data"), listType));
    }

    @Override
    public Observable<Shift> updateShift(Shift shift) {
        // The shift is serialised with the same date pattern and sent to the path of its own id;
        // the stored shift is read back from the reply's data member.
        return service.updateShift(gson.toJsonTree(shift, Shift.class),
                shift.getId()).map(jsonObject -> gson.fromJson(jsonObject.get("data"), Shift.class));
    }

    @Override
    public Observable<Shift> getShiftById(String id) {
        return service.getShiftByID(id).map(jsonObject -> gson.fromJson(jsonObject.get("data"), Shift.class));
    }

    interface ShiftEldavikService {
        @GET("/document/shifts")
        Observable<JsonObject> queryShifts(@Query("where") String whereClause);

        @PUT("/document/shifts/{id}")
        Observable<JsonObject> updateShift(@Body JsonElement body, @Path("id") String id);

        @GET("/document/shifts/{ID}")
        Observable<JsonObject> getShiftByID(@Path("ID") String id);
    }

    private ShiftEldavikService buildService(String server, int port, String token) {
        RequestInterceptor requestInterceptor = facade -> facade.addHeader("X-BB-SESSION", token);

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://" + server + ":" + port)
                .setRequestInterceptor(requestInterceptor)
                .build();
        return restAdapter.create(ShiftEldavikService.class);
    }

}
