/*
 * Adds an aggregated metric to the user's document in the remote sealedMetrics collection. It
 * looks the document up by user id. With no match it POSTs the metric. Otherwise it merges the
 * metric with the first stored match and PUTs the result back under that id. It then emits the
 * object from the first element of the server's response. The constructor must configure the REST
 * factory before creating the Retrofit service, so that responses decode into AggregatedMetric
 * objects.
 */
package com.lordemex.moover.statistics.manager.aggregator.io;

import com.google.gson.reflect.TypeToken;
import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.api.eldavik.json.BaasObject;
import com.lordemex.moover.api.eldavik.json.BaasRestFactory;
import com.lordemex.moover.api.eldavik.json.deserializers.BaasResponseDeserializer;
import com.lordemex.moover.api.eldavik.json.response.BaasResponse;
import com.lordemex.moover.statistics.manager.aggregator.model.AggregatedMetric;
import com.lordemex.moover.statistics.manager.aggregator.model.IAggregatedMetric;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * Aggregate and upload encapsulated metrics for the current user profile.
 */
public class AggregatedMetricUploader implements MetricUploader<IAggregatedMetric> {

    private UploadAggregatedMetricToEldavikService service;
    /**
     * The same pattern is given to the response deserializer and to the factory's date format, so
     * changing it changes both how dates are read and how they are written.
     */
    private String pattern = "yyyy-MM-dd";

    /**
     * Builds the remote service from the given API component.
     *
     * @param component dagger2 api component
     */
    public AggregatedMetricUploader(ApiComponent component) {

        // The anonymous TypeToken subclass keeps the full generic list type at run time, so the
        // deserializer is registered for exactly List of BaasObject of AggregatedMetric.
        BaasRestFactory factory = component.factory()
            .registerTypeAdapter(new TypeToken<List<BaasObject<AggregatedMetric>>>() {
            }.getType(), new BaasResponseDeserializer<>(AggregatedMetric.class, pattern))
            .setDateFormat(pattern);

        service = factory.adapter().create(UploadAggregatedMetricToEldavikService.class);
    }

    @Override
    public Observable<IAggregatedMetric> pushStatistic(final IAggregatedMetric statistic) {
        // Trace: with zero results the statistic is posted unchanged. With results,
        // statistic.aggregate receives the stored object of element 0, and its return value is PUT
        // to that element's id. Any further matches are left as they are.
        return service.retrieveMetric(generateQuery(statistic.userId()))
            .flatMap(metricBaasListResponse -> metricBaasListResponse.getData().size() == 0 ?
                service.pushMetric(statistic) : Observable.just(metricBaasListResponse)
                .map(baasResponse -> baasResponse.getData().get(0))
                .flatMap(response -> service.updateMetric(statistic.aggregate(response.getObject()), response.getId())))
            .map(model -> model.getData().get(0).getObject());
    }

    private String generateQuery(final String userId) {
        // For a user id of abc this yields userId ='abc', sent as the where query parameter.
        return "userId =" + '\'' + userId + '\'';
    }

    /**
     * Retrofit interface that handles communication with the remote database.
     */
    interface UploadAggregatedMetricToEldavikService {

        @POST("/document/sealedMetrics")
        Observable<BaasResponse<AggregatedMetric>> pushMetric(@Body IAggregatedMetric model);

        @GET("/document/sealedMetrics")
        Observable<BaasResponse<AggregatedMetric>> retrieveMetric(@Query("where") String where);

        /**
         * The ID path segment is filled from the id of the document found by retrieveMetric.
         */
        @PUT("/document/sealedMetrics/{ID}")
        Observable<BaasResponse<AggregatedMetric>> updateMetric(@Body IAggregatedMetric model, @Path("ID") String id);
    }
}
