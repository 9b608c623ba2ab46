/*
 * Fetches a user's aggregated metric from the sealedMetrics document endpoint. The constructor
 * registers a deserializer for AggregatedMetric lists with the yyyy-MM-dd pattern before building
 * the Retrofit service. fetchSealedMetrics filters by user id alone and emits the first object
 * returned.
 */
package com.lordemex.moover.statistics.manager.reader.strategies;

import com.google.gson.reflect.TypeToken;
import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.api.eldavik.json.BaasObject;
import com.lordemex.moover.api.eldavik.json.BaasRestFactory;
import com.lordemex.moover.api.eldavik.json.deserializers.BaasResponseDeserializer;
import com.lordemex.moover.api.eldavik.json.response.BaasResponse;
import com.lordemex.moover.statistics.manager.aggregator.model.AggregatedMetric;
import com.lordemex.moover.statistics.manager.aggregator.model.IMetric;
import com.lordemex.moover.user.IUser;

import java.util.List;

import javax.inject.Inject;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

public class FetchSealedMetrics implements FetchSealedMetricsStrategy {

    private IUser user;

    /**
     * Only the deserializer uses this pattern here, since the sealed query carries no date.
     */
    private final String pattern;

    private FetchMetricService service;

    @Inject
    public FetchSealedMetrics(ApiComponent apiComponent, IUser user){
        this.user = user;
        this.pattern = "yyyy-MM-dd";

        final BaasRestFactory factory = apiComponent.factory()
                .registerTypeAdapter(
                        (new TypeToken<List<BaasObject<AggregatedMetric>>>(){}).getType(),
                        new BaasResponseDeserializer<AggregatedMetric>(AggregatedMetric.class, pattern));

        service = factory.adapter().create(FetchMetricService.class);
    }

    @Override
    public Observable<? extends IMetric> fetchSealedMetrics() {
        // Any failure, including an exception from get(0) when the data holds no entry, is
        // replaced by a zeroed AggregatedMetric for this user.
        return service
                .fetchMetric(generateQuery(user))
                .map(response -> response.getData().get(0).getObject())
                .onErrorResumeNext(throwable -> Observable.just(new AggregatedMetric(user.id())));
    }

    private String generateQuery(IUser user){

        // Example: the user id u1 gives the clause userId = 'u1'.
        return "userId = '" + user.id() + "'";
    }

    interface FetchMetricService {

        @GET("/document/sealedMetrics")
        Observable<BaasResponse<AggregatedMetric>> fetchMetric(
                @Query("where") String queryStatement
        );
    }
}
