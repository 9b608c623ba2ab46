/*
 * Fetches the current user's unsealed metrics from a REST endpoint and folds them into one metric.
 * The constructor registers a deserializer for lists of BaasObject<Metric> on the factory and then
 * builds the Retrofit service from that factory. fetchUnsealedMetrics filters by the injected
 * user's id, unwraps each BaasObject, and adds the partial metrics together pairwise.
 */
package com.lordemex.moover.statistics.manager.reader.strategies;

import com.google.gson.reflect.TypeToken;
import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.api.eldavik.json.BaasObject;
import com.lordemex.moover.api.eldavik.json.BaasRestFactory;
import com.lordemex.moover.api.eldavik.json.deserializers.BaasResponseDeserializer;
import com.lordemex.moover.api.eldavik.json.response.BaasResponse;
import com.lordemex.moover.statistics.manager.aggregator.model.IMetric;
import com.lordemex.moover.statistics.manager.aggregator.model.IPartialMetric;
import com.lordemex.moover.statistics.manager.aggregator.model.Metric;
import com.lordemex.moover.user.IUser;

import java.lang.reflect.Type;
import java.util.List;

import javax.inject.Inject;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

public class FetchUnsealedMetrics implements FetchUnsealedMetricsStrategy{

    /**
     * Retrofit service whose where parameter carries the filter text from generateQuery.
     */
    interface FetchMetricService{
        @GET("/document/unsealedMetrics")
        Observable<BaasResponse<Metric>> fetchMetric(@Query("where")String query);

    }

    private IUser user;
    private final String pattern;
    private FetchMetricService service;

    @Inject
    public FetchUnsealedMetrics(ApiComponent apiComponent, IUser user) {
        this.user = user;
        pattern = "yyyy-MM-dd";
        Type listOfUnsealedMetrics = new TypeToken<List<BaasObject<Metric>>>(){}.getType();

        // The deserializer is registered on the factory before the service is created from it, so
        // the service is built with the date pattern and Metric type set here.
        BaasRestFactory factory = apiComponent.factory().registerTypeAdapter(listOfUnsealedMetrics, new BaasResponseDeserializer<>(Metric.class, pattern));

        service = factory.adapter().create(FetchMetricService.class);
    }

    /**
     * Emits a single metric, for example partials A, B and C become A.addMetric(B).addMetric(C),
     * and a failed request yields an empty Metric for the user.
     */
    @Override
    public Observable<? extends IMetric> fetchUnsealedMetrics() {

        // Sums all partial metrics; on error (or no metrics) falls back to an empty metric for the user
        return service.fetchMetric(generateQuery(user))
                .flatMap(response -> Observable.from(response.getData()))
                .map(BaasObject::getObject)
                .cast(IPartialMetric.class)
                .reduce((m1,m2) -> m1.addMetric(m2))
                .onErrorResumeNext(throwable -> {
                    return Observable.just(new Metric(user.id()));
                });
    }

    /**
     * For a user whose id is u1 this returns userId = 'u1'.
     */
    private String generateQuery(IUser user){
        return "userId = '" + user.id() + "'";
    }
}
