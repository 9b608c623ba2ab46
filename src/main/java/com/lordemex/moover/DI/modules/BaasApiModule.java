/*
 * Keeps a server host, a port and a session token and turns them into two ways of calling the
 * backend: a BaasRestFactory built from the same three values, and a Retrofit RestAdapter named
 * "Eldavik".
 */
package com.lordemex.moover.DI.modules;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lordemex.moover.api.eldavik.json.BaasRestFactory;

import dagger.Provides;

import javax.inject.Named;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

@dagger.Module
public class BaasApiModule  {
    private String server;
    private int port;
    private String token;

    public BaasApiModule(String server, int port, String token) {
        this.server = server;
        this.port = port;
        this.token = token;
    }

    @Provides
    public BaasRestFactory factory() {
        return new BaasRestFactory(server, port, token);
    }

    @Provides
    @Named("Eldavik")
    public RestAdapter eldavikRestAdapter() {
        // Gson reads and writes dates in this day-only form, so any time of day in a Date is
        // dropped.
        String pattern="yyyy-MM-dd";

        // Runs on each request and sends the stored token as the X-BB-SESSION header; the token is
        // fixed once the module is built.
        RequestInterceptor interceptor = new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                request.addHeader("X-BB-SESSION", token);
            }
        };

        Gson gson = new GsonBuilder()
                .setDateFormat(pattern)
                .create();

        return new RestAdapter.Builder()
                .setEndpoint("https://" + server + ":" + port)
                .setRequestInterceptor(interceptor)
                .setConverter(new GsonConverter(gson))
                .build();
    }
}
