package com.lordemex.moover.statistics.manager.aggregator.io;

import com.google.gson.reflect.TypeToken;
import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.api.eldavik.json.BaasObject;
import com.lordemex.moover.api.eldavik.json.BaasRestFactory;
import com.lordemex.moover.api.eldavik.json.deserializers.BaasResponseDeserializer;
import com.lordemex.moover.api.eldavik.json.response.BaasResponse;
import com.lordemex.moover.statistics.manager.aggregator.model.IPartialMetric;
import com.lordemex.moover.statistics.manager.aggregator.model.Metric;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * Uploads partial metrics of the current day to the EldaVik server, creating or updating them.
 */
public class PartialMetricUploader implements MetricUploader<IPartialMetric> {

    private UploadMetricToEldavikService service;
    private String pattern = "yyyy-MM-dd";

    /**
     * Builds the remote service from the given API component.
     *
     * @param component dagger api component
     */
    public PartialMetricUploader(ApiComponent component) {

        // The Metric deserializer and setDateFormat share one pattern, so localDate values
        // round-trip in the same yyyy-MM-dd form.
        BaasRestFactory factory = component.factory()
            .registerTypeAdapter(new TypeToken<List<BaasObject<Metric>>>() {
            }.getType(), new BaasResponseDeserializer<>(Metric.class, pattern))
            .setDateFormat(pattern);

        service = factory.adapter().create(UploadMetricToEldavikService.class);
    }

    @Override
    public Observable<IPartialMetric> pushStatistic(final IPartialMetric statistic) {
        // Same upsert as sealed metrics, but keyed on user and the current day, so each day gets
        // its own unsealed document. With no match the statistic is POSTed; otherwise the statistic
        // is added to the first match through addMetric, which leaves the statistic itself as it
        // is, and PUT back by its id. The first response element is emitted.
        return service.retrieveMetric(generateQuery(statistic.userId()))
            .flatMap(metricBaasListResponse -> metricBaasListResponse.getData().size() == 0 ?
                service.pushMetric(statistic) : Observable.just(metricBaasListResponse)
                .map(baasResponse -> baasResponse.getData().get(0))
                .flatMap(response -> service.updateMetric(response.getObject().addMetric(statistic), response.getId())))
            .map(model -> model.getData().get(0).getObject());
    }

    private String generateQuery(final String userId) {

        // A new SimpleDateFormat is made on each call because the class is not thread-safe and
        // pushes run on new threads. It uses the device clock and default time zone, giving userId
        // = 'u42' and localDate = 'yyyy-MM-dd of today'.
        SimpleDateFormat currentDate = new SimpleDateFormat(pattern, Locale.ITALY);
        return "userId = '" + userId + "' and localDate = '" + currentDate.format(new Date()) + '\'';
    }

    /**
     * Retrofit interface that handles communication with the remote database.
     */
    interface UploadMetricToEldavikService {

        @POST("/document/unsealedMetrics")
        Observable<BaasResponse<Metric>> pushMetric(@Body IPartialMetric model);

        @GET("/document/unsealedMetrics")
        Observable<BaasResponse<Metric>> retrieveMetric(@Query("where") String where);

        @PUT("/document/unsealedMetrics/{ID}")
        Observable<BaasResponse<Metric>> updateMetric(@Body IPartialMetric model, @Path("ID") String id);
    }
}
