/*
 * Loads a user's unsealed-metric documents over Retrofit and turns their dates into a
 * MetricsPagerAdapter. The page methods map that adapter to an index. The constructor sets up the
 * REST interface with a Gson deserializer and the "yyyy-MM-dd" date pattern. Each adapter() call
 * builds a new request chain, so every page lookup fetches and builds its own adapter.
 */
package com.lordemex.moover.metricsDetail.detailView;

import android.support.v4.app.FragmentManager;

import com.fernandocejas.frodo.annotation.RxLogObservable;
import com.google.gson.reflect.TypeToken;
import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.api.eldavik.json.BaasObject;
import com.lordemex.moover.api.eldavik.json.deserializers.BaasResponseDeserializer;
import com.lordemex.moover.api.eldavik.json.response.BaasResponse;
import com.lordemex.moover.metricsDetail.detailView.adapter.AdapterModelImpl;
import com.lordemex.moover.metricsDetail.detailView.adapter.MetricsPagerAdapter;
import com.lordemex.moover.statistics.manager.aggregator.model.Metric;
import com.lordemex.moover.user.IUser;

import java.util.Date;
import java.util.List;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

public class MetricsDetailViewModelImpl implements MetricsDetailViewModel {

   private final FragmentManager fragmentManager;
   private RetrieveMetricsForUser retrieveMetricsForUser;
   /**
    * Used both by the custom deserializer and by the date format, so dates parse the same way in
    * both places.
    */
   private String pattern = "yyyy-MM-dd";
   private IUser user;

   public MetricsDetailViewModelImpl(final IUser user, final ApiComponent apiComponent, final FragmentManager fragmentManager) {

      this.user = user;
      this.fragmentManager = fragmentManager;
      // Registers BaasResponseDeserializer for List<BaasObject<Metric>> so response data lists
      // deserialize into Metric objects before the RetrieveMetricsForUser proxy is created.
      retrieveMetricsForUser = apiComponent.factory()
              .registerTypeAdapter(new TypeToken<List<BaasObject<Metric>>>() {}.getType(), new BaasResponseDeserializer<>(Metric.class, pattern))
              .setDateFormat(pattern)
              .adapter()
              .create(RetrieveMetricsForUser.class);
   }

   @Override
   @RxLogObservable
   public Observable<MetricsPagerAdapter> adapter() {

      // Fetches the current user's documents ordered by localDate ascending, flattens the data
      // list, keeps each metric's date and collects them in order. An empty data list still yields
      // an adapter, built over no dates.
      return retrieveMetricsForUser
              .retrieveMetric(generateQuery(user), "localDate asc")
              .flatMap(baasResponse -> Observable.from(baasResponse.getData()))
              .map(baasObject -> baasObject.getObject().getDate())
              .toList()
              .map(dates -> new MetricsPagerAdapter(fragmentManager, new AdapterModelImpl(dates)));
   }

   /**
    * For a user whose id is 42 this gives: userId = '42'.
    */
   private String generateQuery(final IUser user) {
      return "userId = " + "'" + user.id() + "'";
   }

   @Override
   public Observable<Integer> todayPage() {
      return adapter().map(MetricsPagerAdapter::getTodayPage);
   }

   @Override
   public Observable<Integer> unsealedPage() {
      return adapter().map(MetricsPagerAdapter::getUnsealedPage);
   }

   @Override
   public Observable<Integer> dayPage(final Date date) {
      return adapter().map(metricsPagerAdapter -> metricsPagerAdapter.getPageForDay(date));
   }

   @Override
   public Observable<Integer> sealedPage() {
      return adapter().map(MetricsPagerAdapter::getSealedPage);
   }

   /**
    * Retrofit interface: both arguments become the "where" and "orderBy" query parameters of the
    * GET request.
    */
   interface RetrieveMetricsForUser {

      @GET("/document/unsealedMetrics")
      Observable<BaasResponse<Metric>> retrieveMetric(@Query("where") String query, @Query("orderBy") String orderBy);
   }
}
