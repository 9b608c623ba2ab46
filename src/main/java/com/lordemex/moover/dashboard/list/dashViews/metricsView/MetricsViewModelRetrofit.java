/*
 * View model of a metrics card for one Period. The constructor asks the MetricsReader for that
 * period's stream once; model() maps each IMetric to a Metric labelled for the period, and tap()
 * subscribes to the same stream again and relays its metrics through a PublishSubject that
 * listenForTaps() exposes. A PublishSubject replays nothing, so tap listeners must subscribe
 * before tap() is called.
 */
package com.lordemex.moover.dashboard.list.dashViews.metricsView;

import com.lordemex.moover.statistics.manager.aggregator.model.IMetric;
import com.lordemex.moover.statistics.manager.reader.MetricsReader;
import com.lordemex.moover.statistics.manager.reader.Period;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class MetricsViewModelRetrofit implements MetricsViewModel {
    private Observable<? extends IMetric> observable;
    private Subject<IMetric, IMetric> metricSubject = PublishSubject.create();
    private Period period;

    public MetricsViewModelRetrofit(MetricsReader metric, Period period) {
        this.period = period;
        this.observable = buildObservable(metric, period);
    }

    @Override
    public Observable<Metric> model() {
        // Each subscriber to the result subscribes to the reader stream; for SEALED, for example,
        // every IMetric from sealedPeriod() becomes a Metric labelled "Saldato".
        return observable.map(metric -> buldMetric(metric, period));
    }

    @Override
    public Observable<IMetric> listenForTaps() {
        return metricSubject.asObservable();
    }

    @Override
    public void tap() {
        // Errors are swallowed, so a failed load sends nothing to tap listeners.
        observable.subscribe(metricSubject::onNext, throwable -> { });
    }

    private Observable<? extends IMetric> buildObservable(MetricsReader reader, Period period) {
        Observable<? extends IMetric> result = null;
            switch (period) {
                case TODAY:
                    result = reader.today();
                    break;
                case SEALED:
                    result = reader.sealedPeriod();
                    break;
                case UNSEALED:
                    result = reader.unsealedPeriod();
                    break;
            }
        return result;
    }

    private Metric buldMetric(IMetric iMetric, Period period) {
        String message = null;
        // Uses the same three cases as buildObservable, so the label always names the stream that
        // was chosen.
        switch (period) {
            case TODAY:
                message = "Oggi";
                break;
            case SEALED:
                message = "Saldato";
                break;
            case UNSEALED:
                message = "Non Saldato";
                break;
        }

        // no metric for an unknown period
        return message == null ? null : new Metric(message, iMetric);
    }
}
