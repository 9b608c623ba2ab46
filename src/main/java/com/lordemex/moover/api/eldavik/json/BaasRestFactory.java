/*
 * Collects Gson settings through chained calls, then builds a Retrofit adapter for an HTTPS
 * endpoint. The adapter sends a session token on every request and converts bodies with that Gson.
 */
package com.lordemex.moover.api.eldavik.json;

import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

public class BaasRestFactory {

  private String server;
  private int port;
  private String token;
  private GsonBuilder gsonBuilder;

  public BaasRestFactory(String server, int port, String token) {
    this.server = server;
    this.port = port;
    this.token = token;
    this.gsonBuilder = new GsonBuilder();
  }

  public BaasRestFactory setDateFormat(String pattern) {
    // Settings must be made before adapter(), which creates the Gson at that moment; later changes
    // do not reach an adapter already built.
    gsonBuilder = gsonBuilder.setDateFormat(pattern);
    return this;
  }

  public BaasRestFactory registerTypeAdapter(Type type, Object jsonDeserializer) {
    gsonBuilder = gsonBuilder.registerTypeAdapter(type, jsonDeserializer);
    return this;
  }

  public RestAdapter adapter() {
    // The token captured at construction is added as X-BB-SESSION on each request.
    RequestInterceptor requestInterceptor = new RequestInterceptor() {
      @Override
      public void intercept(RequestFacade request) {
        request.addHeader("X-BB-SESSION", token);
      }
    };
    // BASIC keeps the session header out of the log
    return new RestAdapter.Builder().setEndpoint("https://" + server + ":" + port)
                .setRequestInterceptor(requestInterceptor)
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .setConverter(new GsonConverter(gsonBuilder.create()))
                .build();
  }
}
