/*
 * Fetches one user's metric for a given day from the unsealedMetrics document endpoint. The
 * constructor registers a deserializer for Metric lists using the yyyy-MM-dd date pattern, then
 * builds the Retrofit service. fetchMetricOfDay sends a where clause built from the user id and
 * the day, and emits the first object returned.
 */
package com.lordemex.moover.statistics.manager.reader.strategies;

import com.google.gson.reflect.TypeToken;
import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.api.eldavik.json.BaasObject;
import com.lordemex.moover.api.eldavik.json.BaasRestFactory;
import com.lordemex.moover.api.eldavik.json.deserializers.BaasResponseDeserializer;
import com.lordemex.moover.api.eldavik.json.response.BaasResponse;
import com.lordemex.moover.statistics.manager.aggregator.model.IMetric;
import com.lordemex.moover.statistics.manager.aggregator.model.Metric;
import com.lordemex.moover.user.IUser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

public class FetchMetric implements FetchMetricStrategy {

    private IUser user;

    /**
     * The same pattern drives both the response deserializer and the date text in the query, so
     * both sides agree on the date format.
     */
    private final String pattern;

    private FetchMetricService service;

    @Inject
    public FetchMetric(ApiComponent apiComponent, IUser user){
        this.user = user;
        this.pattern = "yyyy-MM-dd";

        final BaasRestFactory factory = apiComponent.factory()
                .registerTypeAdapter(
                        (new TypeToken<List<BaasObject<Metric>>>(){}).getType(),
                        new BaasResponseDeserializer<Metric>(Metric.class, pattern));

        service = factory.adapter().create(FetchMetricService.class);
    }

    @Override
    public Observable<? extends IMetric> fetchMetricOfDay(Date day) {
        // An exception thrown inside map, such as from get(0) on empty data, becomes an error and,
        // like a failed request, is replaced by a zeroed Metric for this user stamped with the
        // current time.
        return service
                .fetchMetric(generateQuery(user, day))
                .map(response -> response.getData().get(0).getObject())
                .onErrorResumeNext(throwable -> Observable.just(new Metric(user.id())));
    }

    private String generateQuery(IUser user, Date day){
        // The locale is fixed so the formatted day does not depend on the device's default locale.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ITALY);

        return "userId = '" + user.id() + "' " + "and localDate = '" + format.format(day) + "'";
    }

    interface FetchMetricService {

        @GET("/document/unsealedMetrics")
        Observable<BaasResponse<Metric>> fetchMetric(
                @Query("where") String queryStatement
        );
    }
}
