/*
 * Contract for the metrics view model: one pager adapter plus page indices for today, sealed,
 * unsealed or a given date.
 */
package com.lordemex.moover.metricsDetail.detailView;

import com.lordemex.moover.metricsDetail.detailView.adapter.MetricsPagerAdapter;

import java.util.Date;

import rx.Observable;

public interface MetricsDetailViewModel {

   Observable<MetricsPagerAdapter> adapter();

   Observable<Integer> todayPage();

   Observable<Integer> unsealedPage();

   Observable<Integer> sealedPage();

   Observable<Integer> dayPage(Date date);
}
