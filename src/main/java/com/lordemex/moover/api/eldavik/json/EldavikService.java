/*
 * Declares generic Retrofit calls for one collection of records: create, fetch by id, query,
 * delete, count and replace. Every call except count yields a BaasResponse that wraps the records;
 * count yields a single BaasObject holding an Integer.
 */
package com.lordemex.moover.api.eldavik.json;

import com.lordemex.moover.api.eldavik.json.response.BaasResponse;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * @param <T> is the entity of the response
 */
public interface EldavikService<T> {

    @POST("")
    Observable<BaasResponse<T>> pushObject(@Body T shift);

    @GET("/{ID}")
    Observable<BaasResponse<T>> retrieveObject(@Path("ID") String id);

    /**
     * Both clauses are sent as the where and orderBy query parameters.
     */
    @GET("")
    Observable<BaasResponse<T>> queryObjects(@Query("where") String whereClause, @Query("orderBy") String orderClause);

    @DELETE("/{ID}")
    Observable<BaasResponse<T>> deleteObject(@Path("ID") String id);

    @GET("/count")
    Observable<BaasObject<Integer>> countObjects();
    
    @PUT("/{ID}")
    Observable<BaasResponse<T>> updateObject(@Body T object, @Path("ID") String id);
}
