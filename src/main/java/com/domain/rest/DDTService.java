/*
 * Retrofit interface that posts the form fields mooveId and moover and emits the raw HTTP
 * Response.
 */
package com.domain.rest;

import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import rx.Observable;

public interface DDTService {

    @FormUrlEncoded
    @POST("/api/doc/ddt/")
    Observable<Response> updateUser(@Field("mooveId") String userId, @Field("moover") String username);
}
